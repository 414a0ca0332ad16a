/*
 * Receives impression and click events for a feed ad rendered by FeedAd.renderAd and forwards them
 * to that FeedAd. Video events are ignored.
 */
package com.misaza.platIml.ads;

import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.misaza.sdk.AdUtils;

//topon
public class FeedEventListener implements ATNativeEventListener {

    /**
     * Feed this listener was created for in renderAd.
     */
    public final FeedAd feed;

    public FeedEventListener(FeedAd feed)
    {
        this.feed = feed;
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
        // Each impression calls notifyShown and requests the next ad, so one can be cached for
        // the next show.
        AdUtils.log("topon feed impress");
        feed.notifyShown();
        feed.requestAd();
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
        // A click calls display at once, then removeViews 2000 ms later on the main thread through
        // a main-looper Handler.
        AdUtils.log("topon feed click");
        feed.display();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                feed.removeViews();
            }
        }, 2000);
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

    }
}
