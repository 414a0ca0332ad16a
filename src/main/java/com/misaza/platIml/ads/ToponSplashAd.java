/*
 * Shows a TopOn splash ad inside the iconContainer provided by NativeIconAd. load() calls
 * buildLayout(), reads a default config and builds the ATSplashAd, then loadAd() sets screen-size
 * extras before each load. Like the other ad types, show() sets busy and shows a ready ad or waits
 * for a load. A timed-out load, a no-ad error and a load timeout all end the same way: tryShow()
 * if a request was pending, busy cleared, and the container emptied. On dismiss, the container is
 * emptied after display() and notifyShown().
 */
package com.misaza.platIml.ads;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.NativeIconAd;
import com.misaza.sdk.AdConfig;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToponSplashAd extends NativeIconAd {
    public ATSplashAd splashAd = null;


    /**
     * Every load first sets local extras, so the size always follows the current display metrics.
     * Example: on a 1080×2340 screen, key_width is 1080 and key_height is 2340.
     * ad_click_confirm_status is set to false.
     */
    public void loadAd() {
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                Map<String, Object> extraMap = new HashMap<>();
                extraMap.put("key_width", getActivity().getResources().getDisplayMetrics().widthPixels);
                extraMap.put("key_height", getActivity().getResources().getDisplayMetrics().heightPixels);
                extraMap.put("ad_click_confirm_status", false);
                splashAd.setLocalExtra(extraMap);
                splashAd.loadAd();
            }
        });
    }

    @Override
    public boolean load(String platformName, String type, Object extra) {
        // Nothing is built if the base load() returns false.
        if (!super.load(platformName, type, extra)) {
            return false;
        }

        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                // buildLayout() runs inside the same task, before the splash object is created and
                // loaded.
                buildLayout();
                // The splash's default config is the "ds" value of the "splashgame" config. It stays
                // "" when the config or its JSON is absent.
                final AdConfig cfg = TaskRunner.Task.getConfig("splashgame");
                String defaultConfig = "";
                if (cfg != null) {
                    JSONObject json = cfg.getJson();
                    if (json != null) {
                        defaultConfig = json.optString("ds", "");
                    }
                }
                // 5000 is passed as the fetch-timeout argument of the constructor, along with
                // defaultConfig.
                splashAd = new ATSplashAd(getActivity(), posId, new ATSplashExListener() {
                    @Override
                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                    }
                    @Override
                    public void onAdLoaded(boolean isTimeout) {
                        AdUtils.log("topon splash loaded");
                        // A normal load shows into iconContainer only when show() is waiting. A
                        // load flagged as a timeout is treated like a failure instead of being
                        // shown.
                        if (!isTimeout) {
                            if (busy ) {
                                splashAd.show(getActivity(), iconContainer);
                            }
                        } else {
                            if (busy) {
                                tryShow();
                            }
                            busy=false;
                            // Emptying the container clears any views left from the failed
                            // attempt.
                            iconContainer.removeAllViews();
                        }
                    }
                    @Override
                    public void onNoAdError(AdError adError) {
                        if(busy){tryShow();}
                        busy=false;
                        iconContainer.removeAllViews();
                        AdUtils.log(String.format("topon splash = %s", adError.getFullErrorInfo()) );
                    }
                    @Override
                    public void onAdShow(ATAdInfo atAdInfo) {
                        // Clearing busy here ends the request. Unlike the other ad types, no
                        // reload is started on show.
                        busy=false;
                        AdUtils.log("topon splash show");
                    }
                    @Override
                    public void onAdClick(ATAdInfo atAdInfo) {
                        AdUtils.log("topon splash click");
                    }
                    @Override
                    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                        AdUtils.log("topon splash dismiss");
                        // Here display() runs before notifyShown(), then the container is
                        // emptied.
                        display();
                        notifyShown();
                        iconContainer.removeAllViews();
                    }
                    @Override
                    public void onAdLoadTimeout() {
                        AdUtils.log("topon splash time out");
                        if(busy){tryShow();}
                        busy=false;
                        iconContainer.removeAllViews();
                    }
                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                    }
                }, 5000, defaultConfig);
                // The first load starts only after the listener has been passed in the
                // constructor.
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
                AdUtils.log("topon splash");
                // If the load() task has not created the splash yet, tryShow() takes over and busy
                // stays unset.
                if(splashAd==null){
                    tryShow();
                    return;
                }
                // busy is set first so the load callbacks know to show. For example, if the ad is
                // neither ready nor loading, loadAd() starts a load, and onAdLoaded(false) later
                // shows the ad into iconContainer.
                busy=true;
                if( splashAd.checkAdStatus().isReady()){
                    splashAd.show(getActivity(), iconContainer);

                }else if(!splashAd.checkAdStatus().isLoading()){
                    loadAd();
                }
            }
        });
        // Returns true as soon as the task is queued, since the result arrives only through the
        // callbacks.
        return true;
    }
}
