/*
 * Builds the feed ad request and hands it to the SDK, with a FeedLoadListener receiving the
 * result. The container comes from loadFeedView before the slot is built. Any exception during
 * setup takes the same tryShow-and-removeViews path the listener uses for errors.
 */
package com.misaza.platIml.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

public class FeedLoadTask implements TaskRunner.Task {
    public final TtFeedAd feedAd;
    public final AdParams params;

    public FeedLoadTask(TtFeedAd feedAd, AdParams params) {
        this.feedAd = feedAd;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            AdUtils.log("tt feed");
            feedAd.loadFeedView();
            // The express width is converted from pixels to dp, while the image size takes the raw
            // pixel values. An express height of 0 fixes only the width. One ad is requested, so
            // the listener only ever has a first element to use.
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(feedAd.posId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(AdUtils.pxToDp(feedAd.getActivity(), feedAd.computeWidth()), 0)
                    .setImageAcceptedSize(feedAd.computeWidth(), feedAd.computeHeight())
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            ((TTAdNative) feedAd.extra).loadNativeExpressAd(slot, new FeedLoadListener(this));
        } catch (Exception ex) {
            AdUtils.log(String.format("tt feed exception = %s", ex.toString()));
            // notify
            feedAd.tryShow();
            feedAd.removeViews();
        }
    }
}
