/*
 * Requests and plays a rewarded video. show posts a task that builds a slot and calls
 * loadRewardVideoAd, and the loaded ad gets an interaction listener and is shown right away. The
 * outcome comes through that listener: reward verification calls notifyShown, a video error or a
 * skip calls notifyFailed, and closing calls display. A load error or an exception calls tryShow.
 */
package com.misaza.platIml.toutiao;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.AdBase;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

/**
 * 激励视频
 */
public class TtRewardAd extends AdBase {
    @Override
    public boolean load(String platformName, String type, Object extra) {
        return super.load(platformName, type, extra);
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        // A refused base show returns false and posts nothing. Otherwise true is returned before
        // the video loads.
        if (!super.show(params, adsListener)) {
            return false;
        }
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    AdUtils.log("tt reward");
                    // Besides the fields the other full-screen ads set, this slot carries a user
                    // id and a media extra string. Orientation is read when the task runs, and a
                    // non-TTAdNative extra makes the cast throw into the catch.
                    AdSlot slot = new AdSlot.Builder()
                            .setCodeId(posId)
                            .setSupportDeepLink(true)
                            .setExpressViewAcceptedSize(500, 500)
                            .setUserID("")//用户id
                            .setMediaExtra("media_extra")//附加参数
                            // 期望视频的播放方向：横屏为2，竖屏为1
                            .setOrientation(AdUtils.isLandscape(getActivity()) ? 2 : 1)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build();
                    ((TTAdNative) extra).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {

                        @Override
                        public void onError(int code, String message) {
                            AdUtils.log(String.format("tt reward error code = %d message = %s", code, message));
                            // A load error calls tryShow rather than notifyFailed, which is used
                            // only for playback problems.
                            tryShow();
                        }

                        @Override
                        public void onRewardVideoCached() {

                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                            // The listener is set before showRewardVideoAd so that verification,
                            // skip and close from this playback reach it.
                            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                                @Override
                                public void onAdShow() {
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                }

                                @Override
                                public void onAdClose() {
                                    AdUtils.log("tt reward close");
                                    // Closing calls only display; success or failure has already
                                    // been reported if the verify, skip or error callback ran.
                                    display();
                                }

                                @Override
                                public void onVideoComplete() {
                                }

                                @Override
                                public void onVideoError() {
                                    AdUtils.log("tt reward video error");
                                    notifyFailed();
                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                    AdUtils.log("tt reward verify");
                                    // notifyShown runs whenever verification arrives, whatever
                                    // rewardVerify, rewardAmount or errorCode hold; for example, a
                                    // call with rewardVerify false and a nonzero errorCode still
                                    // reports shown.
                                    notifyShown();
                                }

                                @Override
                                public void onRewardArrived(boolean b, int i, Bundle bundle) {

                                }

                                @Override
                                public void onSkippedVideo() {
                                    // Skipping counts as a failure here, unlike the full-screen
                                    // ads, where a skip calls notifyShown.
                                    notifyFailed();
                                }
                            });
                            //展示广告，并传入广告展示的Activity
                            ad.showRewardVideoAd(getActivity());
                        }

                        @Override
                        public void onRewardVideoCached(TTRewardVideoAd ad) {
                        }

                    });
                } catch (Exception ex) {
                    AdUtils.log(String.format("tt reward exception = %s", ex.toString()));
                    tryShow();
                }
            }
        });
        return true;
    }
}
