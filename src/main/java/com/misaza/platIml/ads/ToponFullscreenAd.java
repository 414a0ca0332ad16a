/*
 * Shows a TopOn interstitial as a fullscreen ad on top of AdBase. load() builds one ATInterstitial
 * for posId, attaches its listener and starts the first load. show() then either displays a ready
 * ad or leaves the display to the load callback. The busy flag links show() to the callbacks: a
 * load success displays only while it is set, a failure while it is set falls back to tryShow(),
 * and a show clears it and preloads the next ad.
 */
package com.misaza.platIml.ads;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.AdBase;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

public class ToponFullscreenAd extends AdBase {
    public ATInterstitial interstitialAd = null;

    /**
     * Queues a reload of the existing interstitial, so load() must already have created
     * interstitialAd.
     */
    public void loadAd(){
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                interstitialAd.load();
            }
        });
    }
    @Override
    public boolean load(String platformName, String type, Object extra) {
        if (!super.load(platformName, type, extra)) {
            return false;
        }

        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                interstitialAd = new ATInterstitial(getActivity(), posId);
                interstitialAd.setAdListener(new ATInterstitialExListener()    {
                    @Override
                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                        AdUtils.log("topon fullscreen click");
                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                        AdUtils.log("topon fullscreen close");
                        // On close, notifyShown() runs first and then display().
                        notifyShown();
                        display();
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        // Only a pending show request falls back to tryShow(). busy is cleared
                        // either way, so a later load success will not display an ad nobody asked
                        // for.
                        if(busy){tryShow();}
                        busy=false;
                        AdUtils.log(String.format("topon fullscreen = %s", adError.getFullErrorInfo()) );
                    }

                    @Override
                    public void onInterstitialAdLoaded() {
                        AdUtils.log("topon fullscreen loaded");
                        // An ad that loads with no pending request stays cached until the next
                        // show() finds it ready.
                        if(busy){
                            interstitialAd.show(getActivity());
                        }
                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                        AdUtils.log("topon fullscreen show");
                        // Clearing busy ends the pending request, and loadAd() preloads the next
                        // ad.
                        busy=false;
                        loadAd();
                    }

                    @Override
                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {

                    }
                });
                // The first load starts only after the listener is set, so its callbacks are
                // received.
                loadAd();
            }
        });
        return true;
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        if (!super.show(params, adsListener)){
            return false;
        }
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                AdUtils.log("topon fullscreen");
                // If there is no interstitial yet, the request goes straight to tryShow() without
                // setting busy.
                if(interstitialAd==null){
                    tryShow();
                    return;
                }
                // busy is set before the status check so that load callbacks know a show is
                // pending. For example, if the ad is still loading, nothing is called here, and
                // onInterstitialAdLoaded later sees busy and shows the ad.
                busy=true;
                if( interstitialAd.checkAdStatus().isReady()){
                    interstitialAd.show(getActivity());
                }else if(!interstitialAd.checkAdStatus().isLoading()){
                    loadAd();
                }
            }
        });
        return true;
    }

}
