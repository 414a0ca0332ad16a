/*
 * Connects the TopOn SDK (ATSDK) to PlatformBase. At application start it switches on debug checks
 * if configured, starts the SDK with the app id and key from config, and reports topon as
 * initialised. When an activity starts it loads each ad object, and show calls are sent by type
 * key through the static platformsByType map that all instances share.
 */
package com.misaza.plat;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.AdPlatform;
import com.misaza.platIml.ads.BannerAd;
import com.misaza.platIml.ads.FeedAd;
import com.misaza.platIml.ads.FloatAd;
import com.misaza.platIml.ads.ToponFullscreenAd;
import com.misaza.platIml.ads.ToponInlineAd;
import com.misaza.platIml.ads.ToponRewardVideoAd;
import com.misaza.platIml.ads.ToponSplashAd;
import com.misaza.sdk.AdConfig;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.PlatformBase;
import com.misaza.sdk.TaskRunner;

import java.util.HashMap;

public class HeroTOPONAds extends PlatformBase {

  @Override
  public void applicationInit(Context context) {
    super.applicationInit(context);

    // With debug on in the SDK config, network logging and the SDK's integration check are turned
    // on before init.
    if (TaskRunner.sdkConfig.getDebug()) {
      ATSDK.setNetworkLogDebug(true);
      ATSDK.integrationChecking(context);
    }
    String appId = TaskRunner.platformConfigs.getAppId("topon");
    AdConfig platformConfig = TaskRunner.platformConfigs.getPlatformConfig("topon");
    // When getPlatformConfig returns null, the literal "123" is passed instead, so ATSDK.init
    // still gets a key; the app id is read either way.
    String appKey = platformConfig != null ? platformConfig.appKey : "123";

    ATSDK.init(context, appId, appKey);
    // No other platform is checked here. HeroGDTAds and HeroTTAds skip starting their own SDKs
    // when a "topon" entry is in TaskRunner.platforms.
    TaskRunner.onPlatformInit("topon");
    AdUtils.log("topon application init success");
  }

  @Override
  public void mainActivityInit(Activity activity) {
    super.mainActivityInit(activity);
    // Extra is null for every load, and "topon" picks the config whose position ids the ad objects
    // use.
    platformsByType.get("Banner").load("topon","Banner", null);
    platformsByType.get("NativeIcon").load("topon","NativeIcon", null);

    platformsByType.get("Inline").load("topon","Inline", null);

    platformsByType.get("Feed").load("topon","Feed", null);
    platformsByType.get("FullScreenVideo").load("topon","FullScreenVideo", null);
    platformsByType.get("RewardedVideo").load("topon", "RewardedVideo", null);
    platformsByType.get("Splash").load("topon","Splash", null);

    AdUtils.log("topon main activity init success");
  }

  @Override
  public void splashActivityInit(Activity activity) {
    super.splashActivityInit(activity);
    // Only the splash entry is loaded for the splash activity.
    platformsByType.get("Splash").load("topon","Splash", null);
    AdUtils.log("topon splash init success");
  }

  @Override
  public void showBanner(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("Banner").show(res, listener);
  }

  @Override
  public void hideBanner() {
    try {
      // Exceptions from the banner object, including a missing entry, are swallowed, so hiding
      // never throws.
      platformsByType.get("Banner").hideBanner();
    }catch (Exception ex) {}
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

  @Override
  public void showFloat(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("NativeIcon").show(res, listener);
  }

  /**
   * Banner, feed and icon use the plain classes from the ads package. The other four use the
   * Topon-prefixed classes. The show methods look up only these seven keys.
   */
  public static final HashMap<String, AdPlatform> platformsByType =
    new HashMap<String, AdPlatform>() {
      {
        put("Banner", new BannerAd());
        put("FullScreenVideo", new ToponFullscreenAd());
        put("RewardedVideo", new ToponRewardVideoAd());
        put("Inline", new ToponInlineAd());
        put("Splash", new ToponSplashAd());
        put("Feed", new FeedAd());
        put("NativeIcon", new FloatAd());
      }
    };
}
