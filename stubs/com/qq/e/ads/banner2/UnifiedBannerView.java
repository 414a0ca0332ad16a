// Stand-in for the GDT SDK's com.qq.e.ads.banner2.UnifiedBannerView: a plain view, no network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import adstub.AdStub;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The refresh value is only stored: unlike the real banner, this stub never reloads on a
     * timer.
     */
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        AdStub.post(() -> {
            if (AdStub.isEmpty(posId)) {
                listener.onNoAD(new AdError(1, "empty posId"));
                return;
            }
            removeAllViews();
            addView(AdStub.box(getContext(), listener::onADClicked));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
