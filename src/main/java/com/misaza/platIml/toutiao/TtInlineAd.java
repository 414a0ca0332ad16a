/*
 * Interstitial-style ad that uses the same full-screen video request as TtFullscreenAd. show posts
 * a task that requests a video for the current orientation, attaches an interaction listener and
 * shows the ad as soon as it loads. Skip and completion call notifyShown, close calls display, and
 * a load error or an exception calls tryShow. Unlike TtFullscreenAd, skip and completion are not
 * logged.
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

/**
 * 插页、播放广告
 */
public class TtInlineAd extends AdBase {
    @Override
    public boolean load(String platformName, String type, Object extra) {
        return super.load(platformName, type, extra);
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        // A refused base show returns false with nothing posted. Otherwise true returns before any
        // ad loads.
        if (!super.show(params, adsListener)) {
            return false;
        }
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    AdUtils.log("tt inline");
                    // A landscape activity requests orientation 2 and any other requests 1. The
                    // 500 by 500 express size is fixed rather than taken from the screen. A
                    // non-TTAdNative extra makes the cast throw into the catch.
                    AdSlot slot = new AdSlot.Builder()
                            .setCodeId(posId)
                            .setSupportDeepLink(true)
                            .setExpressViewAcceptedSize(500, 500)
                            .setOrientation(AdUtils.isLandscape(getActivity()) ? 2 : 1)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build();
                    ((TTAdNative) extra).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            AdUtils.log(String.format("tt inline error code = %d message = %s", code, message));
                            // A load error only logs and calls tryShow; there is no view to clear,
                            // since this ad holds no container.
                            tryShow();
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                            // The listener goes on before showFullScreenVideoAd so that this
                            // playback's events reach it.
                            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdClose() {
                                    AdUtils.log("tt inline close");
                                    // display is the only call made on close.
                                    display();
                                }

                                @Override
                                public void onAdShow() {
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                }

                                @Override
                                public void onSkippedVideo() {
                                    // Skipping counts the same as finishing: both call
                                    // notifyShown.
                                    notifyShown();
                                }

                                @Override
                                public void onVideoComplete() {
                                    notifyShown();
                                }
                            });
                            ad.showFullScreenVideoAd(getActivity());
                        }

                        // The cache callbacks are unused; the ad is shown from
                        // onFullScreenVideoAdLoad.
                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                        }

                        @Override
                        public void onFullScreenVideoCached() {

                        }
                    });
                } catch (Exception ex) {
                    AdUtils.log(String.format("tt inline exception = %s", ex.toString()));
                    tryShow();
                }
            }
        });
        return true;
    }
}
