// Stand-in for the TopOn SDK's com.anythink.interstitial.api.ATInterstitial: loads at once, plays through when shown.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import adstub.AdRequest;
import adstub.AdStub;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private final AdRequest request = new AdRequest();

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        request.load(placementId, () -> listener.onInterstitialAdLoaded(),
            () -> listener.onInterstitialAdLoadFail(new AdError("2001", "placement id is empty")));
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(request.loading, request.ready);
    }

    public void show(Activity activity) {
        if (!request.take()) {
            return;
        }
        // Show, video start, video end and close all fire in one posted task with no screen,
        // whereas the SDK opens a full-screen ad.
        AdStub.post(() -> {
            if (listener == null) {
                return;
            }
            ATAdInfo info = new ATAdInfo();
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
