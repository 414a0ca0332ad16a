/*
 * Shows a banner ad from the SDK's ATBannerView inside the container supplied by FrameAd. load()
 * replaces any earlier banner, adds the new one hidden to adContainer with its listener attached,
 * and requests an ad. show() makes the banner visible, positions it, and requests again only when
 * it is neither ready nor loading. The shared busy flag marks a pending show: a load failure while
 * busy hands over to tryShow and clears the flag. Click and close both hide the banner and call
 * dismiss, while hideBanner only hides it.
 */
package com.misaza.platIml.ads;

import android.content.Context;
import android.view.View;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.FrameAd;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

import java.util.HashMap;
import java.util.Map;

//topon
public class BannerAd extends FrameAd {

    /**
     * Current banner. It is null until the first queued load() task runs, and each later load
     * destroys it and replaces it.
     */
    public ATBannerView bannerView = null;

    /**
     * Requests an ad sized by computeWidth and getHeight, passed as the local extras key_width and
     * key_height. Precondition: load() must already have set bannerView.
     */
    public void loadBanner() {
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                Map<String, Object> localMap = new HashMap<>();
                localMap.put("key_width", BannerAd.this.computeWidth());
                localMap.put("key_height", BannerAd.this.getHeight());

                // Extras are set before loadAd so that this request carries the size.
                bannerView.setLocalExtra(localMap);

                bannerView.loadAd();
            }
        });
    }

    @Override
    public boolean load(String platformName, String type, Object extra) {
        // Stops when the base class refuses the load. Otherwise the rebuild is queued and true is
        // returned before it has run.
        if (!super.load(platformName, type, extra)) return false;

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                // The old banner is destroyed first, so a reload does not keep two banners alive.
                if(null != bannerView) {
                    bannerView.destroy();
                }

                //banner广告
                addContainer();
                bannerView = new ATBannerView(getActivity());
                bannerView.setPlacementId(posId);
                bannerView.setBannerAdListener(new ATBannerExListener() {
                    @Override
                    public void onBannerLoaded() {
                        AdUtils.log("topon banner loaded");
                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                        AdUtils.log(String.format("topon banner = %s", adError.getFullErrorInfo()));

                        // A failure while a show is pending hands over to tryShow. busy is cleared
                        // whether or not a show was pending.
                        if(busy) {
                            tryShow();
                        }
                        busy = false;
                    }

                    @Override
                    public void onBannerClicked(ATAdInfo entity) {
                        // Clicking hides the banner and calls dismiss, the same as closing it.
                        bannerView.setVisibility(View.INVISIBLE);
                        dismiss();
                    }

                    @Override
                    public void onBannerShow(ATAdInfo entity) {
                        AdUtils.log("topon banner show");
                        // Every show event calls notifyShown, whether or not a show() is pending.
                        notifyShown();
                    }

                    @Override
                    public void onBannerClose(ATAdInfo entity) {
                        bannerView.setVisibility(View.INVISIBLE);
                        dismiss();
                    }

                    @Override
                    public void onBannerAutoRefreshed(ATAdInfo entity) {
                        AdUtils.log("topon banner auto refresh");
                    }

                    @Override
                    public void onBannerAutoRefreshFail(AdError adError) {
                        AdUtils.log("topon banner auto refresh failed");
                    }

                    @Override
                    public void onDeeplinkCallback(boolean isSuccess, ATAdInfo adInfo, boolean isDeeplinkOrJumpInstallMarket) {

                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo adTypeInfo) {

                    }
                });

                // The banner is added hidden, so a loaded ad stays out of sight until show() makes
                // it visible.
                adContainer.addView(bannerView, buildLayoutParams());

                bannerView.setVisibility(View.INVISIBLE);

                loadBanner();
            }
        });
        return true;
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        if (!super.show(params, adsListener)) return false;

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                AdUtils.log("topon banner");

                // show() ran before any load task created the banner, so tryShow is called
                // instead.
                if (null == bannerView) {
                    tryShow();
                    return;
                }

                // busy is set before a possible request, so onBannerFailed can tell that a show is
                // waiting.
                busy = true;
                bannerView.setVisibility(View.VISIBLE);

                applyPosition();

                // A banner that is ready or still loading is left alone. Only an idle one triggers
                // a new loadBanner.
                if (!bannerView.checkAdStatus().isReady() && !bannerView.checkAdStatus().isLoading()) {
                    loadBanner();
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
                if(null != bannerView) {
                    bannerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
