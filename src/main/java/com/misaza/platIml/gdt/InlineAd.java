/*
 * Shows an interstitial from the com.qq.e ad SDK through its show() call rather than
 * showFullScreenAD. The show task closes and destroys any earlier UnifiedInterstitialAD, creates a
 * new one with a listener, sets video options with sound, and calls loadAD. The inlineAd field is
 * shared by that task and onADReceive, which displays the ad. A no-ad callback or a setup
 * exception leads to tryShow, and close leads to display.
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

public class InlineAd extends com.misaza.platIml.AdBase{
    /**
     * The latest interstitial, replaced on each show and read by onADReceive.
     */
    public UnifiedInterstitialAD inlineAd = null;

    @Override
    public boolean load(String platformName, String type, Object extra) {
        // load adds nothing beyond the base class check; nothing is fetched until show.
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
                    AdUtils.log("gdt inline");

                    // Any ad from an earlier show is closed and destroyed first, so the field
                    // holds only the new one.
                    if (inlineAd != null) {
                        inlineAd.close();
                        inlineAd.destroy();
                        inlineAd =  null;
                    }

                    inlineAd = new UnifiedInterstitialAD(getActivity(), posId,
                    new UnifiedInterstitialADListener() {
                        @Override
                        public void onADReceive() {
                            // On receive, the ad is shown and notifyShown runs right away.
                            // FullscreenAd instead waits for close.
                            if (inlineAd != null) {
                                inlineAd.show();
                            }

                            notifyShown();
                            AdUtils.log("gdt inline receive");
                        }
    
                        @Override
                        public void onVideoCached() {

                        }
    
                        @Override
                        public void onNoAD(AdError error) {
                            AdUtils.log(String.format("gdt errorCode = %d errorMsg = %s",
                                error.getErrorCode(), error.getErrorMsg()));
                            // No-ad ends in tryShow, reaching neither notifyShown nor display.
                            tryShow();
                        }

                        @Override
                        public void onADOpened() {

                        }

                        @Override
                        public void onADExposure() {

                        }

                        @Override
                        public void onADClicked() {
                            AdUtils.log("gdt inline click");
                        }

                        @Override
                        public void onADLeftApplication() {

                        }

                        @Override
                        public void onADClosed() {
                            AdUtils.log("gdt inline close");
                            // Close calls only display; notifyShown already ran on receive.
                            display();
                        }

                        @Override
                        public void onRenderSuccess() {

                        }

                        @Override
                        public void onRenderFail() {

                        }
                    });

                    VideoOption.Builder builder = new VideoOption.Builder();
                    // Same video options as FullscreenAd: autoplay with sound, with policy value 1
                    // passed through unchanged.
                    VideoOption videoOption = builder.setAutoPlayMuted(false)
                        .setAutoPlayPolicy(1)
                        .build();
                    inlineAd.setVideoOption(videoOption);

                    // loadAD here pairs with show() on receive, while FullscreenAd pairs
                    // loadFullScreenAD with showFullScreenAD.
                    inlineAd.loadAD();
                }
                catch(Exception e) {
                    AdUtils.log(String.format("gdt inline exception = %s",e.toString()));
                    // A setup exception takes the same tryShow path as onNoAD.
                    tryShow();
                }
            }
        });

        return true;
    }
}
