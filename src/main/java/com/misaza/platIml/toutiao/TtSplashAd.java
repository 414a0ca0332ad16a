/*
 * Loads a splash ad into a container from NativeIconAd. load builds the layout through a posted
 * task. show posts a task that sizes the request from the display metrics, loads the splash with a
 * timeout, and on render success fills iconContainer with the splash view and attaches close and
 * download listeners. A load or render failure, a null ad or an exception clears the container and
 * calls tryShow. Closing clears it, then calls notifyShown and display.
 */
package com.misaza.platIml.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.NativeIconAd;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

public class TtSplashAd extends NativeIconAd {
    @Override
    public boolean load(String platformName, String type, Object extra) {
        // A refused base load builds no layout and returns false.
        if (!super.load(platformName, type, extra)) {
            return false;
        }
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                buildLayout();
            }
        });
        return true;
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        // A refused base show returns false and posts nothing. Otherwise true is returned before
        // the splash loads.
        if (!super.show(params, adsListener)) {
            return false;
        }
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    AdUtils.log("tt splash");

                    Context context = getActivity();
                    float density = context.getResources().getDisplayMetrics().density;
                    // This guards the division below: a zero or negative density is treated as 1,
                    // so the width stays finite.
                    if (density <= 0)
                        density = 1;

                    // The dp width is widthPixels divided by density, plus 0.5, and is kept as a
                    // float; for example, 1080 px at density 3 gives 360.5.
                    float width = context.getResources().getDisplayMetrics().widthPixels / density + 0.5f;
                    // The image size takes raw pixels, so the screen width is kept unconverted
                    // here.
                    int screenWidth = getActivity().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
                    float screenHeight = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;

                    // 屏幕高度加上状态栏高度
                    int statusBarId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                    // When the resource is missing, getIdentifier returns 0 and the height stays
                    // as reported; for example, 2340 px plus a 72 px status bar gives 2412 px.
                    if (statusBarId > 0) {
                        screenHeight += context.getApplicationContext().getResources().getDimensionPixelSize(statusBarId);
                    }
                    int screenHeightPx = (int) screenHeight;

                    // The full pixel height, status bar included, is converted to dp for the
                    // express size, while the unconverted value goes to the image size.
                    float height = AdUtils.pxToDp(getActivity(), screenHeightPx);
                    // The request is sent with 3000 passed after the listener, which is the SDK's
                    // splash load timeout in milliseconds. extra must be a TTAdNative, or the cast
                    // throws into the catch below.
                    AdSlot slot = new AdSlot.Builder()
                            .setCodeId(posId)
                            // 模板广告的期望尺寸(dp)
                            .setExpressViewAcceptedSize(width, height)
                            // 图片尺寸为像素
                            .setImageAcceptedSize(screenWidth, screenHeightPx)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build();
                    ((TTAdNative) extra).loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
                        @Override
                        public void onSplashLoadFail(CSJAdError error) {
                            AdUtils.log(String.format("tt splash load error code = %d message = %s", error.getCode(), error.getMsg()));
                            // With an empty placement id load() built no container.
                            if (iconContainer != null) {
                                iconContainer.removeAllViews();
                            }
                            tryShow();
                        }

                        @Override
                        public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                            AdUtils.log(String.format("tt splash rend error code = %d message = %s", error.getCode(), error.getMsg()));
                            // A render failure takes the same clear-and-tryShow path as a load
                            // failure.
                            iconContainer.removeAllViews();
                            tryShow();
                        }

                        @Override
                        public void onSplashLoadSuccess() {
                            // A load success only logs; the view is shown from
                            // onSplashRenderSuccess.
                            AdUtils.log("tt splash load success");
                        }

                        @Override
                        public void onSplashRenderSuccess(CSJSplashAd ad) {
                            // A null ad is handled like a render failure.
                            if (ad == null) {
                                AdUtils.log("tt splash ad == null");
                                iconContainer.removeAllViews();
                                tryShow();
                                return;
                            }
                            // The container is cleared before showSplashView so the splash is its
                            // only child, and the close listener is attached after the view is
                            // placed.
                            iconContainer.removeAllViews();
                            ad.showSplashView(iconContainer);
                            ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                                @Override
                                public void onSplashAdClick(CSJSplashAd ad) {
                                }

                                @Override
                                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                    // Runs for every closeType, in order: clear, notifyShown,
                                    // display.
                                    AdUtils.log("tt splash finish");
                                    iconContainer.removeAllViews();
                                    notifyShown();
                                    display();
                                }

                                @Override
                                public void onSplashAdShow(CSJSplashAd ad) {
                                }
                            });
                            // 下载类型的广告设置下载监听
                            if (ad.getInteractionType() == 4) {
                                ad.setDownloadListener(new TTAppDownloadListener() {
                                    @Override
                                    public void onIdle() {

                                    }

                                    @Override
                                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                                    }

                                    @Override
                                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                    }

                                    @Override
                                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                    }

                                    @Override
                                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                    }

                                    @Override
                                    public void onInstalled(String fileName, String appName) {

                                    }
                                });
                            }
                        }
                    }, 3000);
                } catch (Exception ex) {
                    // An exception from sizing or from the request clears the container and calls
                    // tryShow, the same steps as a load failure.
                    AdUtils.log(String.format("tt splash exception = %s", ex.toString()));
                    iconContainer.removeAllViews();
                    tryShow();
                }
            }
        });
        return true;
    }
}
