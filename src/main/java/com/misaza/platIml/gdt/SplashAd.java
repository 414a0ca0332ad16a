/*
 * Shows a splash ad from the com.qq.e ad SDK inside iconContainer. load posts buildLayout, and
 * show posts a task that creates a SplashAD with a listener and hands iconContainer to
 * fetchAndShowIn, so fetching and showing happen in one call. The iconContainer is shared with the
 * callbacks, which clear it on dismiss, on no-ad or on an exception. Dismissal leads to
 * notifyShown and display, and failures lead to tryShow.
 */
package com.misaza.platIml.gdt;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAd extends com.misaza.platIml.NativeIconAd{
    /**
     * Set by each show just before fetchAndShowIn is called on it.
     */
    public SplashAD splashAd = null;

    @Override
    public boolean load(String platformName, String type, Object extra) {
        // A false from the base class load returns here, before buildLayout is posted.
        if (!super.load(platformName, type, extra)) {
			return false;
		}

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                // buildLayout runs at load time, ahead of any show that passes iconContainer to
                // the SDK.
                buildLayout();
            }
        });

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
                    AdUtils.log("gdt splash");

                    splashAd = new SplashAD(getActivity(), posId, new SplashADListener() {
                        @Override
                        public void onADDismissed() {
                            AdUtils.log("gdt splash dismissed");
                            // The dismiss, no-ad and exception paths each check iconContainer for
                            // null before clearing it.
                            if (iconContainer != null) {
                                iconContainer.removeAllViews();
                            }
                            // Dismiss order is: clear the container, notifyShown, then display.
                            notifyShown();
                            display();
                        }
        
                        @Override
                        public void onNoAD(AdError error) {
        
                            AdUtils.log(String.format("gdt errorCode = %d errorMsg = %s",
                                error.getErrorCode(), error.getErrorMsg()));
        
                            // The no-ad and exception paths both clear the container and then call
                            // tryShow, without notifyShown.
                            if (iconContainer != null) {
                                iconContainer.removeAllViews();
                            }
                            tryShow();
                        }
        
                        @Override
                        public void onADPresent() {
        
                        }
        
                        @Override
                        public void onADClicked() {
        
                        }
        
                        @Override
                        public void onADTick(long millisUntilFinished) {
        
                        }
        
                        @Override
                        public void onADExposure() {
        
                        }
        
                        @Override
                        public void onADLoaded(long expireTimestamp) {
                            // Loaded is only logged; fetchAndShowIn already asked the SDK to show
                            // the ad once it is fetched, so no show call is made here.
                            AdUtils.log("gdt splash loaded");
                        }
                    });

                    // One call both fetches the ad and displays it in iconContainer, so the result
                    // arrives only through onADDismissed or onNoAD.
                    splashAd.fetchAndShowIn(iconContainer);
                }
                catch(Exception e) {
                    AdUtils.log(String.format("gdt splash exception = %s",e.toString()));
                    if (iconContainer != null) {
                        iconContainer.removeAllViews();
                    }
                    tryShow();
                }
            }
        });

        return true;
    }
}
