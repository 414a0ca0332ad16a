// Stand-in for the TT SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd: renders a plain view, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstub.AdStub;

public class TTNativeExpressAd {
    /** The interaction type this stand-in reports: not a download ad. */
    private static final int INTERACTION_TYPE = 2;

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;
    private int slideIntervalTime;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The dislike callback, the download listener and the slide interval are stored but never
     * used.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setSlideIntervalTime(int millis) {
        slideIntervalTime = millis;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void render() {
        // One slot, so the box's own click can hand the box itself to the listener.
        View[] box = new View[1];
        box[0] = AdStub.box(context, () -> {
            if (listener != null) {
                listener.onAdClicked(box[0], INTERACTION_TYPE);
            }
        });
        // Render always succeeds and echoes the slot's accepted size, whereas the real SDK can
        // fail and reports the size it actually rendered.
        AdStub.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(box[0], width, height);
                listener.onAdShow(box[0], INTERACTION_TYPE);
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
