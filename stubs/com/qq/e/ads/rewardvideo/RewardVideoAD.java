// Stand-in for the GDT SDK's com.qq.e.ads.rewardvideo.RewardVideoAD: no screen, showing plays it through at once.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import adstub.AdStub;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStub.post(() -> {
            if (AdStub.isEmpty(posId)) {
                listener.onError(new AdError(1, "empty posId"));
            } else {
                listener.onADLoad();
            }
        });
    }

    /**
     * Plays whether or not loadAD succeeded, never fires onVideoCached, and rewards with an empty
     * map.
     */
    public void showAD() {
        AdStub.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
