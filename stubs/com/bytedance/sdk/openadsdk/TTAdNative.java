// Stand-in for the TT SDK's com.bytedance.sdk.openadsdk.TTAdNative: answers each load later, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.AdStub;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_CODE = 1;
    private static final String ERROR_MSG = "empty code id";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    /**
     * When the code id is set, every load succeeds with exactly slot.getAdCount() ads, whereas the
     * real SDK may return fewer or none.
     */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE, ERROR_MSG);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context,
                        slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight()));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE, ERROR_MSG);
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE, ERROR_MSG);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }

    /**
     * The timeout is ignored: this stub answers on the next post whatever its value, while the
     * real SDK fails the load once the timeout passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        AdStub.post(() -> {
            if (AdStub.isEmpty(slot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_CODE, ERROR_MSG));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context));
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
