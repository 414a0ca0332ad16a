/*
 * Requests and plays a full-screen video ad. show posts a task that builds a slot for the current
 * orientation and calls loadFullScreenVideoAd. Once the ad loads, it gets an interaction listener
 * and is shown on the activity right away, without waiting for either cache callback. Finishing or
 * skipping the video calls notifyShown, closing calls display, and a load error or an exception
 * calls tryShow.
 */
package com.misaza.platIml.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.AdBase;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

public class TtFullscreenAd extends AdBase {
    @Override
    public boolean load(String platformName, String type, Object extra) {
        return super.load(platformName, type, extra);
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        // When the base show refuses, nothing is posted and false is returned. Otherwise true
        // comes back before the load completes.
        if (!super.show(params, adsListener)) {
            return false;
        }
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    AdUtils.log("tt fullscreen");
                    // The slot is built when the posted task runs, so orientation is read at that
                    // moment, not when show was called. extra must be a TTAdNative, or the cast
                    // throws into the catch below.
                    AdSlot slot = new AdSlot.Builder()
                            .setCodeId(posId)
                            .setSupportDeepLink(true)
                            .setExpressViewAcceptedSize(500, 500)
                            // 期望视频的播放方向：横屏为2，竖屏为1
                            .setOrientation(AdUtils.isLandscape(getActivity()) ? 2 : 1)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build();
                    ((TTAdNative) extra).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            AdUtils.log(String.format("tt fullscreen error code = %d message = %s", code, message));
                            tryShow();
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                            // Setting the listener before showFullScreenVideoAd lets this
                            // playback's close, skip and completion events reach it.
                            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdClose() {
                                    AdUtils.log("tt fullscreen close");
                                    // Close calls only display; notifyShown comes from skip or
                                    // completion.
                                    display();
                                }

                                @Override
                                public void onAdShow() {
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                }

                                // A skip is reported through notifyShown, just like completion, so
                                // skipping does not count as a failure here.
                                @Override
                                public void onSkippedVideo() {
                                    AdUtils.log("tt fullscreen skip video");
                                    notifyShown();
                                }

                                @Override
                                public void onVideoComplete() {
                                    AdUtils.log("tt fullscreen video complete");
                                    notifyShown();
                                }
                            });
                            ad.showFullScreenVideoAd(getActivity());
                        }

                        // Both cache callbacks are empty; playback starts from
                        // onFullScreenVideoAdLoad.
                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                        }

                        @Override
                        public void onFullScreenVideoCached() {

                        }
                    });
                } catch (Exception ex) {
                    AdUtils.log(String.format("tt fullscreen exception = %s", ex.toString()));
                    tryShow();
                }
            }
        });
        return true;
    }
}
