/*
 * Connects the Toutiao SDK (TTAdSdk) to PlatformBase. At application start it builds a TTAdConfig
 * with the app id and the app's label, then starts the SDK, unless a "topon" platform is
 * registered. When an activity starts it creates a TTAdNative for that activity and passes it as
 * extra to each ad object's load. Show calls go by type key through the static platformsByType map
 * that all instances share.
 */
package com.misaza.plat;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.AdPlatform;
import com.misaza.platIml.toutiao.TtBannerAd;
import com.misaza.platIml.toutiao.TtFeedAd;
import com.misaza.platIml.toutiao.TtFloatAd;
import com.misaza.platIml.toutiao.TtFullscreenAd;
import com.misaza.platIml.toutiao.TtInlineAd;
import com.misaza.platIml.toutiao.TtRewardAd;
import com.misaza.platIml.toutiao.TtSplashAd;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.PlatformBase;
import com.misaza.sdk.TaskRunner;

import java.util.HashMap;

public class HeroTTAds extends PlatformBase{

  @Override
  public void applicationInit(Context context) {
    super.applicationInit(context);
    // When topon is registered this SDK is not started, and tt is reported as initialised at once
    // in the else branch.
    if (!TaskRunner.platforms.containsKey("topon")) {
      AdUtils.log("tt init");

      // The builder starts with the app id and is finished after the label lookup, so the app name
      // can be added.
      TTAdConfig.Builder builder = new TTAdConfig.Builder()
        .appId(TaskRunner.platformConfigs.getAppId("tt"))
        .useTextureView(true);

      // the app label is passed to the SDK as the app name
      String appName;
      try {
        // labelRes is the resource id of the manifest label. If it is 0 or missing, getString
        // throws and the catch uses an empty name.
        int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
        appName = context.getResources().getString(labelRes);
        AdUtils.log(String.format("appName = %s", appName));
      } catch (Exception e) {
        e.printStackTrace();
        appName = "";
      }

      TTAdConfig config = builder
        .appName(appName)
        .titleBarTheme(1)
        .allowShowNotify(true)
        .allowShowPageWhenScreenLock(true)
        .directDownloadNetworkType(4, 5, 3)
        .supportMultiProcess(false)
        .build();

      // Both callbacks call onPlatformInit, so TaskRunner hears about tt even when init fails. In
      // this branch the report waits for the SDK callback.
      TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
        @Override
        public void success() {
          TaskRunner.onPlatformInit("tt");
          AdUtils.log("tt sdk init success");
        }

        @Override
        public void fail(int code, String message) {
          TaskRunner.onPlatformInit("tt");
          AdUtils.log(String.format("tt sdk init failed code = %d, message = %s", code, message));
        }
      });
    }else {
      // With topon present, tt is still reported as initialised, right away and without starting
      // its SDK.
      TaskRunner.onPlatformInit("tt");
    }

    AdUtils.log("tt application init");
  }

  @Override
  public void mainActivityInit(Activity activity) {
    super.mainActivityInit(activity);

    // Unlike the other platforms, each load gets this activity's TTAdNative as extra. This depends
    // on the SDK manager that applicationInit set up.
    TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
    platformsByType.get("Banner").load("tt","Banner", adNative);
    platformsByType.get("NativeIcon").load("tt","NativeIcon", adNative);

    platformsByType.get("Inline").load("tt","Inline", adNative);

    platformsByType.get("Feed").load("tt","Feed", adNative);
    platformsByType.get("FullScreenVideo").load("tt","FullScreenVideo", adNative);
    platformsByType.get("RewardedVideo").load("tt", "RewardedVideo", adNative);
    platformsByType.get("Splash").load("tt","Splash", adNative);

    AdUtils.log("tt main activity init success");
  }

  @Override
  public void splashActivityInit(Activity activity) {
    super.splashActivityInit(activity);
    // A separate TTAdNative is created for the splash activity instead of reusing the main
    // activity's one.
    TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
    platformsByType.get("Splash").load("tt","Splash", adNative);
    AdUtils.log("tt splash init success");
  }

  @Override
  public void hideBanner() {
    try {
      // Any exception from the banner object, including a null lookup, is swallowed.
      platformsByType.get("Banner").hideBanner();
    }catch (Exception ex) {}
  }

  @Override
  public void showFloat(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("NativeIcon").show(res, listener);
  }

  @Override
  public void showBanner(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("Banner").show(res, listener);
  }

  @Override
  public void showFullScreen(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("FullScreenVideo").show(res, listener);
  }

  @Override
  public void showInterstitial(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("Inline").show(res, listener);
  }

  @Override
  public void showReward(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("RewardedVideo").show(res, listener);
  }

  @Override
  public void showFeed(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("Feed").show(res, listener);
  }

  @Override
  public void showSplashAd(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("Splash").show(res, listener);
  }

  /**
   * These seven keys match the show and load calls above. A key missing here makes that call throw
   * a NullPointerException.
   */
  public static final HashMap<String, AdPlatform> platformsByType =
    new HashMap<String, AdPlatform>() {
      {
        put("Banner", new TtBannerAd());
        put("FullScreenVideo", new TtFullscreenAd());
        put("RewardedVideo", new TtRewardAd());
        put("Inline", new TtInlineAd());
        put("Splash", new TtSplashAd());
        put("Feed", new TtFeedAd());
        put("NativeIcon", new TtFloatAd());
      }
    };
}
