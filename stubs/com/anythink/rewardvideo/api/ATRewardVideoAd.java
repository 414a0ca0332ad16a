// Stand-in for the TopOn SDK's com.anythink.rewardvideo.api.ATRewardVideoAd: loads at once, plays through and rewards when shown.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import adstub.AdRequest;
import adstub.AdStub;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private final AdRequest request = new AdRequest();

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        request.load(placementId, () -> listener.onRewardedVideoAdLoaded(),
            () -> listener.onRewardedVideoAdFailed(new AdError("2001", "placement id is empty")));
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(request.loading, request.ready);
    }

    public void show(Activity activity) {
        if (!request.take()) {
            return;
        }
        // Start, reward, end and close fire in one posted task with nothing played, so the reward
        // is always granted.
        AdStub.post(() -> {
            if (listener == null) {
                return;
            }
            ATAdInfo info = new ATAdInfo();
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
