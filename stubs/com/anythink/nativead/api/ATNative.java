// Stand-in for the TopOn SDK's com.anythink.nativead.api.ATNative: a native ad loader, no network.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import adstub.AdStub;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private boolean loading;
    private NativeAd loadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        if (loading) {
            return;
        }
        loading = true;
        // Here a key_width extra alone makes the ad a template ad; in the SDK that depends on the
        // ad the network returns.
        final boolean express = localExtra != null && localExtra.containsKey("key_width");
        AdStub.post(() -> {
            loading = false;
            if (AdStub.isEmpty(placementId)) {
                listener.onNativeAdLoadFail(new AdError("2001", "placement id is empty"));
                return;
            }
            loadedAd = new NativeAd(context, express);
            listener.onNativeAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, loadedAd != null);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
