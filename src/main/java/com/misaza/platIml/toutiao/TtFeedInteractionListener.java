/*
 * Reacts to events on a rendered feed ad for its TtFeedAd. A successful render swaps the new view
 * into nativeContainer, and a click clears the container and removes the views. A show only logs,
 * and a render failure does nothing.
 */
package com.misaza.platIml.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.misaza.sdk.AdUtils;

public class TtFeedInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TtFeedAd feed;

    public TtFeedInteractionListener(TtFeedAd ad) {
        this.feed = ad;
    }

    @Override
    public void onAdClicked(View view, int i) {
        feed.nativeContainer.removeAllViews();
        feed.removeViews();
        AdUtils.log("tt feed click");
    }

    @Override
    public void onAdShow(View view, int i) {
        AdUtils.log("tt feed show");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first leaves only the newly rendered view in the container.
        feed.nativeContainer.removeAllViews();
        feed.nativeContainer.addView(view);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }
}
