/*
 * Shows a banner from the com.qq.e ad SDK inside adContainer. load posts addContainer, and show
 * posts a task that tears down any earlier UnifiedBannerView, builds a new one with a listener,
 * positions and attaches it, and then calls loadAD. The bannerView field is shared by show,
 * hideBanner and the listener, and each teardown removes, destroys and nulls it. A no-ad callback
 * or a setup exception leads to tryShow, and close or click leads to dismiss.
 */
package com.misaza.platIml.gdt;

import android.view.View;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerAd extends com.misaza.platIml.FrameAd{
    public UnifiedBannerView bannerView = null;

    @Override
    public boolean load(String platformName, String type, Object extra) {
        // A false from the base class load returns here, so addContainer is not posted.
        if (!super.load(platformName, type, extra)) {
			return false;
		}

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                addContainer();
            }
        });
        
        // True only means the container task was posted; no ad is requested until show.
        return true;
	}

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        // If the base class show refuses, nothing is posted and no banner view is built.
        if (!super.show(params, adsListener)) {
			return false;
		}

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try{
                    AdUtils.log("gdt banner");

                    // A repeated show first removes the previous view from adContainer, destroys
                    // it and nulls it, so the container does not end up holding two banners.
                    if (bannerView != null) {
                        adContainer.removeView(bannerView);
                        bannerView.destroy();
                        bannerView = null;
                    }

                    bannerView = new UnifiedBannerView(getActivity(), posId,
				        new UnifiedBannerADListener() {

				            @Override
				            public void onNoAD(AdError error) {
                                AdUtils.log(String.format("gdt errorCode = %d errorMsg = %s",
                                    error.getErrorCode(), error.getErrorMsg()));
                                tryShow();
				            }
				            
				            @Override
				            public void onADReceive() {
                                AdUtils.log("gdt banner receive");
                                // notifyShown runs when an ad is received, not on the failure
                                // paths.
                                notifyShown();
				            }
				            
				            @Override
				            public void onADLeftApplication() {
				            
				            }
				            
				            @Override
				            public void onADExposure() {
				            
				            }
				            
				            @Override
				            public void onADClosed() {
                                AdUtils.log("gdt banner close");
                                dismiss();
				            }
				            
				            @Override
				            public void onADClicked() {
                                AdUtils.log("gdt banner click");
                                // The view is hidden before dismiss, so a clicked banner leaves
                                // the screen right away.
                                bannerView.setVisibility(View.INVISIBLE);
                                dismiss();
				            }
				        });

                    // The SDK is asked to refresh the banner every 30 seconds while it stays
                    // attached.
                    bannerView.setRefresh(30);
                    applyPosition();
                    adContainer.addView(bannerView,buildLayoutParams());

                    // loadAD is called only after the view is attached, so the view is already in
                    // adContainer when receive or no-ad arrives.
                    bannerView.loadAD();                    
                }
                catch(Exception e) {
                    AdUtils.log(String.format("gdt banner exception = %s",e.toString()));
                    // An exception anywhere in setup takes the same tryShow path as onNoAD.
                    tryShow();
                }
            }
        });

        return true;
    }

    @Override
    public void hideBanner() {
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try{
                    AdUtils.log("gdt hide banner");
                    // The null check makes hideBanner do nothing when no banner exists or it was
                    // already hidden; exceptions during teardown are swallowed.
                    if (bannerView != null) {
                        adContainer.removeView(bannerView);
                        bannerView.destroy();
                        bannerView = null;
                    }                    
                }
                catch(Exception e) {
                    
                }
            }
        });
    }
}
