/*
 * Handles the dislike dialog for a feed ad: choosing a reason empties nativeContainer, calls
 * display, then calls removeViews, while cancel and show do nothing.
 */
package com.misaza.platIml.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class TtFeedDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final TtFeedAd feed;

    public TtFeedDislikeListener(TtFeedAd ad) {
        this.feed = ad;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        feed.nativeContainer.removeAllViews();
        feed.display();
        feed.removeViews();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
