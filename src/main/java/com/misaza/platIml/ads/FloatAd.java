/*
 * Loads a native ad through an ATNative loader and lays out a self-render ad as a small floating
 * panel added on top of the activity content. load() releases earlier views and the old ad, builds
 * a new loader and requests an ad. show() marks a pending show with busy, then renders a ready ad
 * or starts a request unless one is loading. The load callback and show() both lead into
 * renderFloat, which clears busy, inflates the topon_float layout, positions it from
 * request.style, binds the ad material and hands the result to the SDK. Impressions, clicks and
 * the close button feed back through notifyShown, dismiss and release.
 */
package com.misaza.platIml.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.AdBase;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.R;
import com.misaza.sdk.TaskRunner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//topon
public class FloatAd extends AdBase {
    /**
     * Loader created anew by each load(). While it is null, show() falls back to tryShow.
     */
    public ATNative nativeLoader = null;

    /**
     * Ad currently bound to the panel. It is destroyed before load() or renderFloat replaces it.
     */
    public NativeAd nativeAd = null;

    /**
     * SDK container found inside floatView. renderFloat sets it, and release nulls it once it is
     * detached.
     */
    public ATNativeAdView adContainer = null;

    /**
     * Inflated panel added to the activity content. release() detaches it.
     */
    public View floatView = null;

    /**
     * Detaches the ad container and the panel from their parents and clears both fields. A view
     * without a parent stays in its field untouched, so a second call changes nothing.
     */
    public final void release() {
        if(null != adContainer &&  null != adContainer.getParent()) {
            adContainer.removeAllViews();
            ((ViewGroup)adContainer.getParent()).removeView(adContainer);
            adContainer = null;
        }

        if(null != floatView && null != floatView.getParent()) {
            ((ViewGroup)floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }

    /**
     * Asks the current loader for another ad. Precondition: load() must have set nativeLoader
     * before this task runs.
     */
    public void requestAd() {
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                nativeLoader.makeAdRequest();
            }
        });
    }

    /**
     * Returns false only when the base load refuses. Otherwise the rebuild is queued and true is
     * returned before it runs.
     */
    @Override
    public boolean load(String platformName, String type, Object extra) {
        if (!super.load(platformName, type, extra)) return false;
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                // Old views and the old ad go first, so a reload does not leave the previous panel
                // attached.
                release();
                if(null != nativeAd) {
                    nativeAd.destory();
                }

                nativeLoader = new ATNative(getActivity(), posId, new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        AdUtils.log("topon float loaded");

                        // A loaded ad is rendered only while a show is pending. Otherwise it waits
                        // in the loader for the next show().
                        if (busy && null != nativeLoader) {
                            renderFloat(nativeLoader.getNativeAd());
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        // A failure during a pending show hands over to tryShow. busy is cleared
                        // either way.
                        if(busy) {
                            tryShow();
                        }
                        busy = false;

                        AdUtils.log(String.format("topon float = %s", adError.getFullErrorInfo()));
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
                AdUtils.log("topon float");

                // show() ran before any load built a loader, so tryShow is called.
                if (null == nativeLoader) {
                    tryShow();
                    return;
                }

                busy = true;

                // A ready ad renders at once. If none is ready and none is loading, a request
                // starts, and onNativeAdLoaded renders it because busy is now true.
                if(nativeLoader.checkAdStatus().isReady()) {
                    renderFloat(nativeLoader.getNativeAd());
                }else if(!nativeLoader.checkAdStatus().isLoading()) {
                    requestAd();
                }
            }
        });
        return true;
    }

    /**
     * Turns one loaded ad into the on-screen panel. The test is the reverse of FeedAd.renderAd:
     * here only self-render ads are laid out, while a null or template-rendered ad calls
     * notifyShown and display and stops.
     */
    public final void renderFloat(NativeAd ad) {
        AdUtils.log("rendFloat start");
        busy = false;
        if(null == ad || ad.isNativeExpress()) {
            AdUtils.log("rendFloat isNativeExpress");
            notifyShown();
            display();
            return;
        }

        if (null != nativeAd) {
            nativeAd.destory();
        }
        nativeAd = ad;

        // release() runs after nativeAd is swapped, clearing the previous panel before a new one
        // is inflated.
        release();

        floatView = LayoutInflater.from(getActivity()).inflate(AdUtils.getLayoutId("topon_float", getActivity()), null);
        // The default panel is 81 by 144 dp, centred at the top. request.style may change this
        // below.
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(AdUtils.dip2px(getActivity(), 81), AdUtils.dip2px(getActivity(), 144));
        lps.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        getActivity().addContentView(floatView, lps);
        // Style keys x, y, w and h are dp values, and 0 or a missing key keeps the default.
        // Position value 1 anchors the panel to the top with y as the top margin; any other value
        // anchors it to the bottom with y as the bottom margin. Example: position 2 with y 20
        // gives bottom gravity and bottomMargin dip2px(20).
        if(null != floatView && null != request && null != request.style) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)floatView.getLayoutParams();
            JSONObject style = request.style.getJson();
            int x = (null != style) ? style.optInt("x", 0) : 0;
            int y = (null != style) ? style.optInt("y", 0) : 0;
            int w = (null != style) ? style.optInt("w", 0) : 0;
            int h = (null != style) ? style.optInt("h", 0) : 0;

            if(request.position.getValue() == 1) {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                if(0 != y) {
                    params.topMargin = AdUtils.dip2px(getActivity(), y);
                }
            }else {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                if(0 != y) {
                    params.bottomMargin = AdUtils.dip2px(getActivity(), y);
                }
            }
            if(0 != x) {
                params.leftMargin = AdUtils.dip2px(getActivity(), x);
            }
            if(0 != w) {
                params.width = AdUtils.dip2px(getActivity(), w);
            }
            if(0 != h) {
                params.height = AdUtils.dip2px(getActivity(), h);
            }
        }

        // The SDK container comes from the inflated panel, and the binding below looks up its
        // self-render child inside it.
        adContainer = floatView.findViewById(R.id.ad_container);
        LinearLayout.LayoutParams lpa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpa.gravity = Gravity.CENTER_HORIZONTAL;
        adContainer.setLayoutParams(lpa);

        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                AdUtils.log("topon float impress");

                // Each impression calls notifyShown and requests the next ad, so one can be
                // cached for the next show.
                notifyShown();
                requestAd();
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                AdUtils.log("topon float click");

                // dismiss runs at once, while release is deferred 2000 ms on the main looper.
                dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        release();
                    }
                }, 2000);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {

            }
        });

        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                AdUtils.log("topon float close button click");
                // Unlike a click, the close button releases the panel immediately.
                dismiss();
                release();
            }
        });

        // customView is the self-render layout inside the container. It is passed to
        // renderAdContainer below together with the views bound into it.
        View customView = adContainer.findViewById(R.id.self_render_view);
        ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
        Context context = getActivity();
        final ATNativeMaterial adMaterial = nativeAd.getAdMaterial();
        // Any exception while binding is logged. renderAdContainer and prepare below still run
        // with whatever was bound before it.
        try {
            AdUtils.log("topon float bindSelfRenderView start");
            TextView adFromView = customView.findViewById(R.id.native_ad_from);
            FrameLayout contentImageContainer = customView.findViewById(R.id.native_ad_content_image_area);
            ATNativeImageView bindLogoView = customView.findViewById(R.id.native_ad_logo);
            View closeButton = customView.findViewById(R.id.native_ad_close);
            FrameLayout shakeViewContainer = customView.findViewById(R.id.native_ad_shake_view_container);

            // 加上视频和主图两个点击区域
            List<View> clickViewList = new ArrayList<>();
            View mediaView = adMaterial.getAdMediaView(contentImageContainer);
            int imageHeight = adMaterial.getMainImageHeight();
            int imageWidth = adMaterial.getMainImageWidth();
            // maxWidth is the screen width minus 10 dp. Example: a 1080 px screen with 10 dp equal
            // to 30 px gives 1050.
            int maxWidth = context.getResources().getDisplayMetrics().widthPixels - AdUtils.dip2px(context, 10);
            FrameLayout.LayoutParams lps_image_container = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A landscape image is scaled to maxWidth, keeping its ratio: 1280 by 720 with
            // maxWidth 1050 gives 1050 by 590. Anything else, including an unknown size of 0, gets
            // MATCH_PARENT width and a height of maxWidth*600/1024, so 1050 gives 615.
            if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                int usedWidth = maxWidth;
                int usedHeight = usedWidth * imageHeight / imageWidth;
                lps_image_container.width = usedWidth;
                lps_image_container.height = usedHeight;
            } else {
                lps_image_container.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int usedHeight = maxWidth * 600 / 1024;
                lps_image_container.height = usedHeight;
            }
            contentImageContainer.removeAllViews();
            // A media view takes precedence over the main image URL. It is detached from any old
            // parent before being added to the image area.
            if (mediaView != null) {
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
                lps_image_container.gravity = Gravity.CENTER;
                mediaView.setLayoutParams(lps_image_container);
                contentImageContainer.addView(mediaView, lps_image_container);

                clickViewList.add(mediaView);

                contentImageContainer.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(adMaterial.getMainImageUrl())) {
                ATNativeImageView pictureView = new ATNativeImageView(context);
                pictureView.setImage(adMaterial.getMainImageUrl());
                pictureView.setLayoutParams(lps_image_container);
                contentImageContainer.addView(pictureView, lps_image_container);

                nativePrepareInfo.setMainImageView(pictureView);
                clickViewList.add(pictureView);

                contentImageContainer.setVisibility(View.VISIBLE);
            } else {
                contentImageContainer.removeAllViews();
                contentImageContainer.setVisibility(View.GONE);
            }

            // A logo URL is preferred and is registered with the prepare info. A bitmap logo is
            // shown but not registered. With neither, the logo view is hidden.
            String choiceIconURL = adMaterial.getAdChoiceIconUrl();
            Bitmap choiceBitmap = adMaterial.getAdLogo();
            if (!TextUtils.isEmpty(choiceIconURL)) {
                bindLogoView.setImage(choiceIconURL);
                nativePrepareInfo.setAdLogoView(bindLogoView);

                bindLogoView.setVisibility(View.VISIBLE);
            } else {
                if (choiceBitmap != null) {
                    bindLogoView.setImageBitmap(choiceBitmap);

                    bindLogoView.setVisibility(View.VISIBLE);
                } else {
                    bindLogoView.setImageBitmap(null);
                    bindLogoView.setVisibility(View.GONE);
                }
            }

            {
                String adFrom = adMaterial.getAdFrom();
                if (!TextUtils.isEmpty(adFrom)) {
                    adFromView.setText(adFrom);

                    adFromView.setVisibility(View.VISIBLE);
                } else {
                    adFromView.setVisibility(View.GONE);
                }
            }

            // The ad-from view is registered even when it was hidden for an empty value.
            nativePrepareInfo.setAdFromView(adFromView);

            int shakeWidth = AdUtils.dip2px(context, 100);
            int shakeHeight = AdUtils.dip2px(context, 100);
            // The shake view is 100 by 100 dp. It is placed only when the SDK returns one and the
            // layout has a shake container.
            View shakeView = adMaterial.getShakeView(shakeWidth, shakeHeight, new ShakeViewListener(this));
            if (shakeView != null && shakeViewContainer != null) {//若信息流样式UI有摇一摇区域，则按需填入摇一摇需要显示的view
                shakeViewContainer.setVisibility(View.VISIBLE);
                shakeViewContainer.removeAllViews();
                FrameLayout.LayoutParams shakeLps = new FrameLayout.LayoutParams(shakeWidth, shakeHeight);
                shakeLps.gravity = Gravity.CENTER;
                shakeViewContainer.addView(shakeView, shakeLps);
            }

            // The ad-choice view gets 40 by 10 dp at the bottom-right, passed to the SDK through
            // the prepare info.
            int adChoiceWidth = AdUtils.dip2px(context, 40);
            int adChoiceHeight = AdUtils.dip2px(context, 10);

            FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams(adChoiceWidth, adChoiceHeight);
            choiceParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            nativePrepareInfo.setChoiceViewLayoutParams(choiceParams); //设置choice

            nativePrepareInfo.setCloseView(closeButton);

            nativePrepareInfo.setClickViewList(clickViewList);

            // The border is shown by default. A style value of false for border makes gif_border
            // INVISIBLE, so it still takes up its space.
            boolean showBorder = true;
            if(null != request && null != request.style) {
                showBorder = request.style.getBoolean("border", true);
            }
            customView.findViewById(R.id.gif_border).setVisibility(showBorder ? View.VISIBLE : View.INVISIBLE);
            AdUtils.log("topon float bindSelfRenderView end");
        } catch (Exception e) {
            AdUtils.log(String.format("topon float bind exception = %s", e.toString()));
        }
        // 开发者根据素材情况渲染自定义模版UI
        nativeAd.renderAdContainer(adContainer, customView);

        // 调用prepare方法准备广告资源
        nativeAd.prepare(adContainer, nativePrepareInfo);

        // The ad is resumed only after renderAdContainer and prepare, matching FeedAd.renderAd.
        nativeAd.onResume();
    }
}
