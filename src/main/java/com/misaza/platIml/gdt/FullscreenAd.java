/*
 * Shows a full-screen interstitial from the com.qq.e ad SDK. The show task closes and destroys any
 * earlier UnifiedInterstitialAD, builds a new one whose listener displays it as soon as it is
 * received, sets the video options and calls loadFullScreenAD. The interstitialAd field is shared
 * by the task and the receive callback. A no-ad callback or a setup exception leads to tryShow.
 */
package com.misaza.platIml.gdt;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class FullscreenAd extends com.misaza.platIml.AdBase{
    /**
     * The latest interstitial, replaced on each show and read by onADReceive to display it.
     */
    public UnifiedInterstitialAD interstitialAd = null;

    @Override
    public boolean load(String platformName, String type, Object extra) {
        // load adds nothing beyond the base class check; the ad is requested only in show.
        if (!super.load(platformName, type, extra)) {
			return false;
		}


        return true;
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        if (!super.show(params, adsListener)) {
			return false;
		}

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try{
                    AdUtils.log("gdt fullscreen");

                    // An ad left from an earlier show is closed and destroyed before the new one
                    // is created, so the field holds only one interstitial.
                    if (interstitialAd != null) {
                        interstitialAd.close();
                        interstitialAd.destroy();
                        interstitialAd =  null;
                    }

                    interstitialAd = new UnifiedInterstitialAD(getActivity(), posId,
				        new UnifiedInterstitialADListener() {
				            @Override
				            public void onNoAD(AdError error) {
                                AdUtils.log(String.format("gdt errorCode = %d errorMsg = %s",
                                    error.getErrorCode(), error.getErrorMsg()));
                                // No-ad ends in tryShow, reaching neither notifyShown nor display.
                                tryShow();
				            }
				            
				            @Override
				            public void onADReceive() {      
                                AdUtils.log("gdt fullscreen receive");              
				                // The full-screen call runs only while the field is set; with a
				                // null field, receive only logs.
				                if (interstitialAd != null) {
                                    interstitialAd.showFullScreenAD(getActivity());
                                }
				            }
				            
				            @Override
				            public void onADOpened() {
				            
				            }
				            
				            @Override
				            public void onADExposure() {
				            
				            }
				            
				            @Override
				            public void onADClosed() {
                                // notifyShown and display both wait until the ad is closed;
                                // receiving the ad only starts the full-screen display.
                                notifyShown();
                                AdUtils.log("gdt fullscreen close");
                                display();
				            }
				            
				            @Override
				            public void onADLeftApplication() {
				            
				            }
				        
				            @Override
				            public void onVideoCached() {
				            
				            }
				        
				            @Override
				            public void onADClicked() {
                                AdUtils.log("gdt fullscreen click");
				            }
				        
				            @Override
				            public void onRenderSuccess() {
				            
				            }
				        
				            @Override
				            public void onRenderFail() {
				            
				            }
				        });

                        VideoOption.Builder builder = new VideoOption.Builder();
                        // Videos autoplay with sound, and the policy value 1 is passed to the SDK
                        // unchanged.
                        VideoOption videoOption = builder.setAutoPlayMuted(false)
                            .setAutoPlayPolicy(1)
                            .build();
                        interstitialAd.setVideoOption(videoOption);

                        // loadFullScreenAD starts the request, and onADReceive or onNoAD reports
                        // the result.
                        interstitialAd.loadFullScreenAD();
                    }
                    catch(Exception e) {
                        AdUtils.log(String.format("gdt fullscreen exception = %s",e.toString()));
                        // A setup exception takes the same tryShow path as onNoAD.
                        tryShow();
                    }
                }
            });
        
        return true;
    }
}
