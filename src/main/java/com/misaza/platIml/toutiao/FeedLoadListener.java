/*
 * Receives the SDK's feed load result for a FeedLoadTask and drives its TtFeedAd. A failure or an
 * empty result calls tryShow and tears down the views. A non-empty result calls notifyShown, binds
 * listeners to the first ad and starts rendering.
 */
package com.misaza.platIml.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.misaza.sdk.AdUtils;

import java.util.List;

public class FeedLoadListener implements TTAdNative.NativeExpressAdListener {
    public final FeedLoadTask task;

    public FeedLoadListener(FeedLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int code, String message) {
        AdUtils.log(String.format("tt feed error code = %d message = %s", code, message));
        // notify
        task.feedAd.tryShow();
        task.feedAd.removeViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null list and an empty list take the same path, and this path also empties
        // nativeContainer, which the onError path does not.
        if (ads == null || ads.size() == 0) {
            AdUtils.log("tt feed list is null or length is 0");
            // notify
            task.feedAd.tryShow();
            task.feedAd.nativeContainer.removeAllViews();
            task.feedAd.removeViews();
            return;
        }
        task.feedAd.notifyShown();
        // 返回的是一个 TTNativeExpressAd 的list
        TTNativeExpressAd ad = ads.get(0);
        task.feedAd.bindAdListeners(ad);
        // 开始渲染
        ad.render();
    }
}
