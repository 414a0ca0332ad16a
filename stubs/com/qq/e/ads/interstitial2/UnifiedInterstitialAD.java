// Stand-in for the GDT SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialAD: no screen, showing plays it through at once.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import adstub.AdStub;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void loadAD() {
        AdStub.post(() -> {
            if (AdStub.isEmpty(posId)) {
                listener.onNoAD(new AdError(1, "empty posId"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        AdStub.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    /**
     * Does nothing here. The real close dismisses a showing interstitial, and this stub's show
     * already ends with onADClosed.
     */
    public void close() {
    }

    public void destroy() {
    }
}
