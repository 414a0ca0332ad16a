/*
 * Loads a native ad through an ATNative loader and shows template-rendered ads inside an
 * ATNativeAdView added to the base FeedAd's nativeContainer. load() clears old views and the old
 * ad, builds the loader and sends a request. show() marks a pending show with busy, then renders a
 * ready ad or starts a request unless one is already loading. The static renderAd is reached from
 * both the loader callback and show(); it clears busy, builds a container with loadFeedView and
 * binds the ad with FeedEventListener and FeedDislikeListener. Those listeners call back into
 * requestAd, removeViews, notifyShown and display.
 */
package com.misaza.platIml.ads;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

import java.util.HashMap;
import java.util.Map;

public class FeedAd extends com.misaza.platIml.FeedAd {

    /**
     * Loader built by each load(). While it is null, show() falls back to tryShow.
     */
    public ATNative nativeLoader = null;

    /**
     * Ad bound to feedContainer. It is destroyed when load() or renderAd replaces it.
     */
    public NativeAd nativeAd = null;

    /**
     * Container for the rendered ad, centred in nativeContainer. loadFeedView creates it, and
     * removeViews nulls it once it is detached.
     */
    public ATNativeAdView feedContainer = null;

    @Override
    public void removeViews() {
        super.removeViews();

        if(null != feedContainer && null != feedContainer.getParent()) {
            feedContainer.removeAllViews();
            ((ViewGroup)feedContainer.getParent()).removeView(feedContainer);
            feedContainer = null;
        }
    }

    @Override
    public void loadFeedView() {
        super.loadFeedView();

        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.gravity = Gravity.CENTER;
        feedContainer = new ATNativeAdView(getActivity());
        nativeContainer.addView(feedContainer, lps);
    }

    /**
     * Sends the width and height from computeWidth and computeHeight plus the fixed
     * tt_image_height and gdtad_height extras, then requests an ad. Precondition: load() must have
     * set nativeLoader.
     */
    public void requestAd() {
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                Map<String, Object> localMap = new HashMap<>();
                localMap.put("key_width", computeWidth());
                localMap.put("key_height", computeHeight());
                localMap.put("tt_image_height", 0);
                localMap.put("gdtad_height", -2);

                nativeLoader.setLocalExtra(localMap);
                nativeLoader.makeAdRequest();
            }
        });
    }

    @Override
    public boolean load(String platformName, String type, Object extra) {
        if (!super.load(platformName, type, extra)) return false;

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                // Old views and the old ad are cleared before the new loader is built.
                removeViews();
                if(null != nativeAd) {
                    nativeAd.destory();
                }

                nativeLoader = new ATNative(getActivity(), posId, new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        AdUtils.log("topon feed loaded");

                        // A loaded ad renders only while a show is pending. Otherwise it waits in
                        // the loader for the next show().
                        if (busy && null != nativeLoader) {
                            renderAd(FeedAd.this, nativeLoader.getNativeAd());
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        // A failure during a pending show hands over to tryShow. busy is cleared
                        // in both cases.
                        if(busy) {
                            tryShow();
                        }
                        busy = false;

                        AdUtils.log(String.format("topon feed = %s", adError.getFullErrorInfo()));
                    }
                });

                requestAd();
            }
        });
        return true;
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        if (!super.show(params, adsListener)) return false;

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                AdUtils.log("topon feed");

                // show() ran before any loader was built, so tryShow is called.
                if (null == nativeLoader) {
                    tryShow();
                    return;
                }

                busy = true;
                // A ready ad renders at once. Otherwise, if nothing is loading, a request starts,
                // and onNativeAdLoaded renders the result because busy is now true.
                if (nativeLoader.checkAdStatus().isReady()) {
                    renderAd(FeedAd.this, nativeLoader.getNativeAd());
                }else if(!nativeLoader.checkAdStatus().isLoading()) {
                    requestAd();
                }
            }
        });
        return true;
    }

    public static void renderAd(FeedAd feed, NativeAd ad) {
        // busy is cleared first, so a later loader callback does not render again until the next
        // show() sets it.
        feed.busy = false;
        // Only template-rendered ads are accepted. A null ad or a self-render ad calls
        // notifyShown and display instead.
        if (null == ad || !ad.isNativeExpress()) {// 仅展示模板渲染广告
            feed.notifyShown();
            feed.display();
            return;
        }

        // The previous ad is destroyed before the new one takes its field.
        if(null != feed.nativeAd) {
            feed.nativeAd.destory();
        }
        feed.nativeAd = ad;

        feed.loadFeedView();

        feed.nativeAd.setNativeEventListener(new FeedEventListener(feed));
        feed.nativeAd.setDislikeCallbackListener(new FeedDislikeListener(feed));
        // No custom view and no prepare info are passed, unlike FloatAd's self-render path.
        feed.nativeAd.renderAdContainer(feed.feedContainer, null);
        feed.nativeAd.prepare(feed.feedContainer, null);

        feed.nativeAd.onResume();
    }
}
