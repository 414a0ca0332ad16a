// Stand-in for the TT SDK's com.bytedance.sdk.openadsdk.CSJSplashAd: a plain view that closes itself after AdStub.SPLASH_MILLIS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.ViewGroup;

import adstub.AdStub;

public class CSJSplashAd {
    /** The interaction type this stand-in reports: not a download ad. */
    private static final int INTERACTION_TYPE = 2;
    /** The close type this stand-in reports: the splash's time ran out. */
    private static final int CLOSE_TIME_OVER = 1;

    private final Context context;
    private SplashAdListener listener;
    private TTAppDownloadListener downloadListener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(AdStub.box(context, () -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        }));
        AdStub.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        // The splash always closes with the time-over type after the fixed delay. This stub has no
        // skip button and no countdown, and it never calls the download listener.
        AdStub.postDelayed(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_TIME_OVER);
            }
        }, AdStub.SPLASH_MILLIS);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
