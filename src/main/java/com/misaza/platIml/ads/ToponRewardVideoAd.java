/*
 * Loads and shows a TopOn rewarded video through AdBase. load() creates the ATRewardVideoAd for
 * posId, attaches its listener and starts loading. show() sets busy and shows a ready video, or
 * starts or awaits a load, after which the loaded callback shows it. A failure while busy calls
 * tryShow(). Playback start clears busy and preloads the next video. A reward reports state 0 to
 * the listener once and then drops the listener.
 */
package com.misaza.platIml.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.AdBase;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

public class ToponRewardVideoAd extends AdBase {
    public ATRewardVideoAd rewardVideoAd = null;

    /**
     * Reloads the existing rewardVideoAd, which must have been created by load().
     */
    public void loadAd(){
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                rewardVideoAd.load();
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
                rewardVideoAd = new ATRewardVideoAd(getActivity(), posId);
                rewardVideoAd.setAdListener(new ATRewardVideoListener()   {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        AdUtils.log("topon reward loaded");
                        // Shows the video only when a show() call is pending. Otherwise it stays
                        // cached for the next show().
                        if(busy ){
                            rewardVideoAd.show(getActivity());
                        }
                    }
                    @Override
                    public void onRewardedVideoAdFailed(AdError adError) {
                        // Falls back through tryShow() only for a pending request, then clears
                        // busy either way.
                        if(busy){tryShow();}
                        busy=false;
                        AdUtils.log(String.format("topon reward fail= %s", adError.getFullErrorInfo() ));
                    }
                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                        // busy is cleared when playback begins, and the next video is preloaded so
                        // the next show() may find it ready.
                        busy=false;
                        loadAd();
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                        AdUtils.log("topon reward close");
                        // Close always calls notifyShown() and display(), whether or not onReward
                        // fired first.
                        notifyShown();
                        display();
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                        AdUtils.log("topon reward click");
                    }
                    @Override
                    public void onReward(ATAdInfo atAdInfo) {
                        AdUtils.log("topon reward reward");
                        // Reports state 0 and calls display() only while a listener is held.
                        // Nulling it afterwards means a second onReward call reports nothing.
                        if (listener != null) {
                            listener.onAdsCurrentState(0);
                            display();
                        }
                        listener = null;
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
                AdUtils.log("topon reward");
                // With no ad object yet, the request goes to tryShow() without setting busy.
                if(rewardVideoAd==null){
                    tryShow();
                    return;
                }
                // For example, if a show() arrives while a load is in progress, busy is set and
                // nothing else is called here, so the later onRewardedVideoAdLoaded shows the
                // video.
                busy=true;
                if( rewardVideoAd.checkAdStatus().isReady()){
                    rewardVideoAd.show(getActivity());
                }else if(!rewardVideoAd.checkAdStatus().isLoading()){
                    loadAd();
                }
            }
        });

        return true;
    }
}
