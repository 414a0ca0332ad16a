/*
 * Drives a TopOn ATInterstitial under "inline" log tags, with the same load-then-show flow as the
 * fullscreen class. load() creates the ad for posId inside a TaskRunner task, registers the
 * callbacks and starts loading. show() marks a request with busy and shows at once if the ad is
 * ready. Otherwise it lets the pending or newly started load finish, and the loaded callback shows
 * the ad while busy is still set. A show clears busy and preloads the next ad, and a failure
 * during a pending request hands over to tryShow().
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

public class ToponInlineAd extends AdBase {
    public ATInterstitial interstitialAd = null;

    /**
     * Depends on interstitialAd having been assigned by the load() task.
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
        // If the base class rejects the load, no ad object is built.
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
                        AdUtils.log("topon inline click");
                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                        AdUtils.log("topon inline close");
                        // Close reports through notifyShown() before display().
                        notifyShown();
                        display();
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        // The tryShow() fallback only runs when a show() call is waiting.
                        // Resetting busy stops a later success from displaying the ad.
                        if (busy) {
                            tryShow();
                        }
                        busy = false;
                        AdUtils.log(String.format("topon inline = %s", adError.getFullErrorInfo()));
                    }

                    @Override
                    public void onInterstitialAdLoaded() {
                        AdUtils.log("topon inline loaded");
                        // Showing here completes a show() that arrived while the ad was not yet
                        // ready.
                        if (busy) {
                            interstitialAd.show(getActivity());
                        }
                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                        AdUtils.log("topon inline show");
                        // Once the ad is on screen the request is done, and the next ad starts
                        // loading right away.
                        busy = false;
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
                AdUtils.log("topon inline");
                // If the load() task has not built the ad yet, tryShow() is called and busy is
                // left unchanged.
                if(interstitialAd==null){
                    tryShow();
                    return;
                }
                // Suppose the ad is neither ready nor loading: loadAd() runs, and the outcome
                // arrives later through onInterstitialAdLoaded or onInterstitialAdLoadFail. If it
                // is already loading, nothing more is started.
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
