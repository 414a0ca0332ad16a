// Stand-in for the TopOn SDK's com.anythink.banner.api.ATBannerView: a plain view, no network.
package com.anythink.banner.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import adstub.AdStub;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;
    private Map<String, Object> localExtra;
    private boolean loading;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    /**
     * The extras are kept but never read here, whereas the SDK takes a banner's requested size
     * from them.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        if (destroyed || loading) {
            return;
        }
        loading = true;
        loaded = false;
        AdStub.post(() -> {
            if (destroyed) {
                return;
            }
            loading = false;
            if (AdStub.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onBannerFailed(new AdError("2001", "placement id is empty"));
                }
                return;
            }
            loaded = true;
            shown = false;
            removeAllViews();
            addView(AdStub.box(getContext(), () -> {
                if (listener != null) {
                    listener.onBannerClicked(new ATAdInfo());
                }
            }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onBannerLoaded();
            }
            if (getVisibility() == VISIBLE) {
                AdStub.post(this::reportShow);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, loaded && !shown);
    }

    public void destroy() {
        destroyed = true;
        loading = false;
        loaded = false;
        listener = null;
        removeAllViews();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && loaded && !shown) {
            AdStub.post(this::reportShow);
        }
    }

    private void reportShow() {
        if (destroyed || !loaded || shown || getVisibility() != VISIBLE) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onBannerShow(new ATAdInfo());
        }
    }
}
