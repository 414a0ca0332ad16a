// Stand-in for the TopOn SDK's com.anythink.splashad.api.ATSplashAd: shows an "Ad" box that closes by itself, no network.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import adstub.AdRequest;
import adstub.AdStub;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;
    private Map<String, Object> localExtra;
    private final AdRequest request = new AdRequest();

    /**
     * timeoutMillis and defaultConfig are ignored, so onAdLoadTimeout never fires here, unlike the
     * SDK's timed load.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeoutMillis,
            String defaultConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        request.load(placementId, () -> listener.onAdLoaded(false),
            () -> listener.onNoAdError(new AdError("2001", "placement id is empty")));
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(request.loading, request.ready);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!request.take()) {
            return;
        }
        final ATAdInfo info = new ATAdInfo();
        final View box = AdStub.box(activity, () -> listener.onAdClick(info));
        container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdStub.post(() -> listener.onAdShow(info));
        // The box closes after the fixed SPLASH_MILLIS with no skip control, whereas the SDK's
        // splash also closes when the user skips it.
        AdStub.postDelayed(() -> {
            if (box.getParent() != null) {
                ((ViewGroup) box.getParent()).removeView(box);
            }
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }, AdStub.SPLASH_MILLIS);
    }
}
