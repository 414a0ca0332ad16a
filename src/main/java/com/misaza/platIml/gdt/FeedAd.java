/*
 * Runs the feed placement with a native express ad from the com.qq.e ad SDK, placed in
 * nativeContainer. The show task calls loadFeedView, destroys any earlier expressAdView, builds a
 * NativeExpressAD sized from computeWidth with automatic height, and requests one ad. When the ad
 * loads, the listener clears nativeContainer, takes the first view, hooks a media listener for
 * video ads, attaches the view and renders it. The expressAdView field is shared between the show
 * task and the callbacks. Failure paths call tryShow and then removeViews, and click and close
 * tear the feed down.
 */
package com.misaza.platIml.gdt;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Feed placement shown as a native express view inside nativeContainer. Load only clears views; the ad
 * itself is requested on each show.
 */
public class FeedAd extends com.misaza.platIml.FeedAd{
    /**
     * Holds the first view from the latest onADLoaded; the show task, click and close each destroy
     * it.
     */
    public NativeExpressADView expressAdView = null;

    @Override
    public boolean load(String platformName, String type, Object extra) {
        // A false from the base class load returns here, before removeViews is posted.
        if (!super.load(platformName, type, extra)) {
			return false;
		}
        
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                removeViews();
            }
        });
        
        // True is returned once the task is posted; it says nothing about an ad.
        return true;
	}

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        // If the base class show refuses, no request is built and nothing is posted.
        if (!super.show(params, adsListener)) {
			return false;
		}

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try{
                    AdUtils.log("gdt feed");

			        // loadFeedView runs before the request is built, ahead of any callback that
			        // touches nativeContainer.
			        loadFeedView();
                    
                    // The previous ad view is destroyed before a new request is built;
                    // nativeContainer itself is next cleared in onADLoaded or in a teardown path.
                    if (expressAdView != null) {
                        expressAdView.destroy();
                    }

                    // The width comes from computeWidth, and ADSize.AUTO_HEIGHT lets the SDK size
                    // the height to the ad content.
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(
                        getActivity(), new ADSize(computeWidth(),ADSize.AUTO_HEIGHT), 
                        posId, 
                        new NativeExpressAD.NativeExpressADListener() {
                            @Override
                            public void onNoAD(AdError error) {
                                AdUtils.log(String.format("gdt errorCode = %d errorMsg = %s",
                                    error.getErrorCode(), error.getErrorMsg()));

                                // No-ad uses the same order as the other failure paths: tryShow
                                // first, then removeViews.
                                tryShow();
                                removeViews();
                            }
                            
                            @Override
                            public void onADLoaded(List<NativeExpressADView> list) {
                                // nativeContainer is cleared before the list is checked, so an empty
                                // result leaves no old view behind.
                                nativeContainer.removeAllViews();

                                // A null or empty list counts as a failure and runs the same
                                // tryShow and removeViews pair as onNoAD.
                                if(list == null || list.size() == 0) {
                                    AdUtils.log("gdt feed list null or length 0");

                                    tryShow();
                                    removeViews();
                                    return;
                                }

                                // notifyShown is reached only when at least one ad arrived.
                                notifyShown();

                                // Only the first view is used; loadAD(1) requests a single ad, so
                                // any further entries would be ignored.
                                expressAdView = list.get(0);
                                // 2 is the video ad pattern type
                                if (expressAdView.getBoundData().getAdPatternType() == 2) {
                                    // Every media callback below is empty, so for video ads this
                                    // listener is attached but acts on no event.
                                    expressAdView.setMediaListener(new NativeExpressMediaListener() {
                                        @Override
                                        public void onVideoInit(NativeExpressADView view) {
                                
                                        }
                                
                                        @Override
                                        public void onVideoLoading(NativeExpressADView view) {
                                
                                        }
                                
                                        @Override
                                        public void onVideoReady(NativeExpressADView view, long videoDuration) {

                                        }
                                
                                        @Override
                                        public void onVideoStart(NativeExpressADView view) {
                                
                                        }
                                
                                        @Override
                                        public void onVideoPause(NativeExpressADView view) {
                                
                                        }
                                
                                        @Override
                                        public void onVideoComplete(NativeExpressADView view) {
                                
                                        }
                                
                                        @Override
                                        public void onVideoError(NativeExpressADView view, com.qq.e.comm.util.AdError error) {
                                
                                        }
                                
                                        @Override
                                        public void onVideoPageOpen(NativeExpressADView view) {
                                
                                        }
                                
                                        @Override
                                        public void onVideoPageClose(NativeExpressADView view) {

                                        }
                                
                                        @Override
                                        public void onVideoCached(NativeExpressADView view) {
                                
                                        }
                                    });
                                }

                                // The view is attached to nativeContainer before render() is called.
                                // Render success and failure are only logged.
                                nativeContainer.addView(expressAdView);

                                expressAdView.render();
                            }
                            
                            @Override
                            public void onRenderSuccess(NativeExpressADView view) {
                                AdUtils.log("gdt feed render success");
                            }
                            
                            @Override
                            public void onRenderFail(NativeExpressADView view) {
                                // notifyShown has already run by the time this fires, so a failed
                                // render is logged but does not undo it.
                                AdUtils.log("gdt feed rend fail");
                            }
                            
                            @Override
                            public void onADExposure(NativeExpressADView view) {
                                AdUtils.log("gdt feed exposure");
                            }
                            
                            @Override
                            public void onADClicked(NativeExpressADView view) {
                                AdUtils.log("gdt feed click");

                                // Click tears down the feed: clear nativeContainer, removeViews, then
                                // destroy the view.
                                nativeContainer.removeAllViews();
                                removeViews();
                                expressAdView.destroy();
                            }
                            
                            @Override
                            public void onADClosed(NativeExpressADView view) {
                                AdUtils.log("gdt feed close");
                                // Close, unlike click, calls display before the same teardown of
                                // the container, views and ad view.
                                display();
                                nativeContainer.removeAllViews();
                                removeViews();
                                expressAdView.destroy();
                            }
                            
                            @Override
                            public void onADLeftApplication(NativeExpressADView view) {
                                AdUtils.log("gdt feed left application");
                            }                        
                        });

                    // One ad is requested; the result arrives later in onADLoaded or onNoAD.
                    nativeExpressAD.loadAD(1);               
                }
                catch(Exception e) {
                    AdUtils.log(String.format("gdt feed exception = %s",e.toString()));
                    // An exception during setup is handled like onNoAD, with tryShow and then
                    // removeViews.
                    tryShow();
                    removeViews();
                }
            }
        });

        return true;
    }
}
