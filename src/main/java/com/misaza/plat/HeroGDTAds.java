/*
 * Connects the GDT ad SDK to PlatformBase. At application start it may start the SDK and reports
 * gdt as initialised. When an activity starts it asks each ad object to load, and each show call
 * goes to the AdPlatform stored under a type key. All ad objects live in the static
 * platformsByType map, so every instance shares them.
 */
package com.misaza.plat;

import android.app.Activity;
import android.content.Context;

import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.AdPlatform;
import com.misaza.platIml.gdt.BannerAd;
import com.misaza.platIml.gdt.FeedAd;
import com.misaza.platIml.gdt.FloatAd;
import com.misaza.platIml.gdt.FullscreenAd;
import com.misaza.platIml.gdt.InlineAd;
import com.misaza.platIml.gdt.RewardVideoAd;
import com.misaza.platIml.gdt.SplashAd;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.PlatformBase;
import com.misaza.sdk.TaskRunner;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;

public class HeroGDTAds extends PlatformBase {

  @Override
  public void applicationInit(Context context) {
    super.applicationInit(context);
    // The SDK is not started when a "topon" platform is registered, but onPlatformInit still
    // reports gdt as initialised in both cases.
    if (!TaskRunner.platforms.containsKey("topon")) {
      AdUtils.log("gdt init");
      GDTAdSdk.init(context, TaskRunner.platformConfigs.getAppId("gdt"));
    }
    TaskRunner.onPlatformInit("gdt");
    AdUtils.log("gdt application init");
  }

  @Override
  public void mainActivityInit(Activity activity) {
    super.mainActivityInit(activity);
    // Each load passes null as extra and uses the same string for the map key and the type, so the
    // ad object looks up its position id under that type in the gdt config.
    platformsByType.get("Banner").load("gdt", "Banner", null);
    platformsByType.get("NativeIcon").load("gdt","NativeIcon", null);

    platformsByType.get("Inline").load("gdt","Inline", null);

    platformsByType.get("Feed").load("gdt","Feed", null);
    platformsByType.get("FullScreenVideo").load("gdt","FullScreenVideo", null);
    platformsByType.get("RewardedVideo").load("gdt", "RewardedVideo", null);
    platformsByType.get("Splash").load("gdt","Splash", null);

    AdUtils.log("gdt main activity init success");
  }

  @Override
  public void splashActivityInit(Activity activity) {
    super.splashActivityInit(activity);
    // The splash activity needs only the splash ad, so only that entry is loaded here.
    platformsByType.get("Splash").load("gdt","Splash", null);
    AdUtils.log("gdt splash init success");
  }

  @Override
  public void hideBanner() {
    try {
      // Any exception from the banner object is swallowed, including the NullPointerException from
      // a missing map entry, so hiding never fails the caller.
      platformsByType.get("Banner").hideBanner();
    }catch (Exception ex) {}
  }

  @Override
  public void showSplashAd(AdParams res, IHeroAdsListener listener) {
    platformsByType.get("Splash").show(res, listener);
  }

  @Override
  public void showFloat(AdParams res, IHeroAdsListener listener) {
    // Float requests are served by the object stored under "NativeIcon".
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
    // Interstitial requests go to the "Inline" entry.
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

  /**
   * Filled once by the instance initialiser of an anonymous HashMap subclass. These seven keys are
   * the only ones the methods look up, so renaming one without changing its callers makes get
   * return null and the call throw.
   */
  public static final HashMap<String, AdPlatform> platformsByType =
    new HashMap<String, AdPlatform>() {
      {
        put("Banner", new BannerAd());
        put("FullScreenVideo", new FullscreenAd());
        put("RewardedVideo", new RewardVideoAd());
        put("Inline", new InlineAd());
        put("Splash", new SplashAd());
        put("Feed", new FeedAd());
        put("NativeIcon", new FloatAd());
      }
    };
}
