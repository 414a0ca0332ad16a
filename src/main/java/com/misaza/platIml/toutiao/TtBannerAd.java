/*
 * Shows a banner in a container owned by the FrameAd base. load adds the container through a
 * posted task. show posts a task that requests one banner; on success it sets the slide interval,
 * wires click, render and dislike handlers, then renders. The rendered view replaces the
 * container's children only in onRenderSuccess, after which applyPosition runs. A click or a
 * dislike selection clears the container and calls dismiss, and a failure clears it and calls
 * tryShow.
 */
package com.misaza.platIml.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.FrameAd;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

import java.util.List;

public class TtBannerAd extends FrameAd {
    @Override
    public boolean load(String platformName, String type, Object extra) {
        // When the base load refuses, no container task is posted and false goes back to the
        // caller.
        if (!super.load(platformName, type, extra)) {
            return false;
        }
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                addContainer();
            }
        });
        return true;
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        // A base refusal returns false and makes no request. Otherwise true is returned at once,
        // before the banner has loaded.
        if (!super.show(params, adsListener)) {
            return false;
        }
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    AdUtils.log("tt banner");
                    // The express size is taken in dp, so the pixel values from computeWidth and
                    // getHeight are converted first. The slide interval below is 30 * 1000 ms, which
                    // is 30 seconds.
                    AdSlot slot = new AdSlot.Builder()
                            .setCodeId(posId)
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(AdUtils.pxToDp(getActivity(), computeWidth()), AdUtils.pxToDp(getActivity(), getHeight()))
                            .setImageAcceptedSize(600, 90)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build();
                    ((TTAdNative) extra).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            AdUtils.log(String.format("tt banner error code = %d message = %s", code, message));
                            // Clearing first keeps a failed request from leaving an earlier banner
                            // on screen. With an empty placement id load() built no container.
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                            }
                            tryShow();
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            // An empty or null list is handled like an error.
                            if (ads == null || ads.size() == 0) {
                                adContainer.removeAllViews();
                                tryShow();
                                return;
                            }
                            // notifyShown fires as soon as a non-empty list arrives, before
                            // render, so it does not wait for onRenderSuccess or a render failure.
                            notifyShown();
                            TTNativeExpressAd ad = ads.get(0);
                            //控制 自动刷新
                            ad.setSlideIntervalTime(30 * 1000);
                            //绑定广告行为
                            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    // A click clears the container and calls dismiss, the same two
                                    // steps as a dislike selection.
                                    adContainer.removeAllViews();
                                    dismiss();
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    AdUtils.log("tt banner show");
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    // A render failure only logs; the container keeps whatever it
                                    // held and tryShow is not called.
                                    AdUtils.log("tt banner render fail");
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    AdUtils.log("tt banner rend success");
                                    // Clearing before addView leaves the new view as the
                                    // container's only child, and applyPosition runs only after
                                    // the view is attached.
                                    adContainer.removeAllViews();
                                    adContainer.addView(view, buildLayoutParams());
                                    applyPosition();
                                }
                            });
                            // 响应dislike后的动作
                            ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                                // 用户选择不喜欢原因后，移除广告展示
                                @Override
                                public void onSelected(int position, String value, boolean enforce) {
                                    AdUtils.log("tt banner dislike select");
                                    adContainer.removeAllViews();
                                    dismiss();
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onShow() {
                                }
                            });
                            // 开始渲染
                            ad.render();
                        }
                    });
                } catch (Exception ex) {
                    // An exception while building or sending the request only logs and calls
                    // tryShow; unlike the error callback, this path does not clear the container.
                    AdUtils.log(String.format("tt banner exception = %s", ex.toString()));
                    tryShow();
                }
            }
        });
        return true;
    }


    @Override
    public void hideBanner() {
        // hideBanner only empties the container through a posted task; the container itself stays,
        // and the null check covers a container that was never built.
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
            }
        });
    }
}
