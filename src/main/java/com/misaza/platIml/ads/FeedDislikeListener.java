/*
 * Handles the close button of a rendered feed ad by calling display on its FeedAd and then
 * removing that feed's views.
 */
package com.misaza.platIml.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.misaza.sdk.AdUtils;

//topon
public class FeedDislikeListener extends ATNativeDislikeListener {
    /**
     * Feed this listener was created for in FeedAd.renderAd.
     */
    public final FeedAd feed;

    public FeedDislikeListener(FeedAd feed) {
        this.feed = feed;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
        AdUtils.log("topon feed close button click");
        feed.display();
        feed.removeViews();
    }
}
