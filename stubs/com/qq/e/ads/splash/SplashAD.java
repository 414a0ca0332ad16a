// Stand-in for the GDT SDK's com.qq.e.ads.splash.SplashAD: a plain view that closes itself after AdStub.SPLASH_MILLIS.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import adstub.AdStub;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStub.post(() -> {
            if (AdStub.isEmpty(posId)) {
                listener.onNoAD(new AdError(1, "empty posId"));
                return;
            }
            // The expiry is always thirty minutes from now, and onADTick never fires, unlike the
            // real countdown.
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            container.addView(AdStub.box(context, listener::onADClicked));
            listener.onADPresent();
            listener.onADExposure();
            AdStub.postDelayed(listener::onADDismissed, AdStub.SPLASH_MILLIS);
        });
    }
}
