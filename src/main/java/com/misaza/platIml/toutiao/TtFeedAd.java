/*
 * Feed ad built on FeedAd. load clears any views through a posted task, and show posts a
 * FeedLoadTask that requests and renders the ad. FeedLoadListener calls bindAdListeners to attach
 * the interaction, dislike and download listeners before rendering.
 */
package com.misaza.platIml.toutiao;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.FeedAd;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.TaskRunner;

public class TtFeedAd extends FeedAd {
    @Override
    public boolean load(String platformName, String type, Object extra) {
        if (!super.load(platformName, type, extra)) {
            return false;
        }
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                removeViews();
            }
        });
        return true;
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        if (!super.show(params, adsListener)) {
            return false;
        }
        TaskRunner.post(new FeedLoadTask(this, params));
        return true;
    }

    public final void bindAdListeners(TTNativeExpressAd ad) {
        try {
            ad.setExpressInteractionListener(new TtFeedInteractionListener(this));
            ad.setDislikeCallback(getActivity(), new TtFeedDislikeListener(this));
            // 仅下载类型的广告设置下载监听
            if (ad.getInteractionType() == 4) {
                ad.setDownloadListener(new TtFeedDownloadListener(this));
            }
        } catch (Exception ex) {
        }
    }
}
