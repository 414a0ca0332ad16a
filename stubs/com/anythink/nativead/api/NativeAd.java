// Stand-in for the TopOn SDK's com.anythink.nativead.api.NativeAd: a template ("Ad" box) or self-render ad, no network.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

import adstub.AdStub;

public class NativeAd {
    private final Context context;
    private final boolean express;
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean destroyed;

    NativeAd(Context context, boolean express) {
        this.context = context;
        this.express = express;
        this.material = new ATNativeMaterial(context);
    }

    public boolean isNativeExpress() {
        return express;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void renderAdContainer(ATNativeAdView container, View selfRenderView) {
        if (express) {
            container.addView(AdStub.box(context, () -> clicked(container)));
        } else if (selfRenderView != null && selfRenderView.getParent() == null) {
            container.addView(selfRenderView);
        }
    }

    public void prepare(ATNativeAdView container, ATNativePrepareInfo info) {
        if (!express && info != null) {
            if (info.clickViewList != null) {
                for (View view : info.clickViewList) {
                    view.setOnClickListener(v -> clicked(container));
                }
            }
            if (info.closeView != null) {
                info.closeView.setOnClickListener(v -> {
                    if (!destroyed && dislikeListener != null) {
                        dislikeListener.onAdCloseButtonClick(container, new ATAdInfo());
                    }
                });
            }
        }
        // The impression is always reported one posted task after prepare, with nothing checking
        // that the ad is on screen, unlike the SDK.
        AdStub.post(() -> {
            if (!destroyed && eventListener != null) {
                eventListener.onAdImpressed(container, new ATAdInfo());
            }
        });
    }

    public void onResume() {
    }

    public void destory() {
        destroyed = true;
        eventListener = null;
        dislikeListener = null;
    }

    private void clicked(ATNativeAdView container) {
        if (!destroyed && eventListener != null) {
            eventListener.onAdClicked(container, new ATAdInfo());
        }
    }
}
