/*
 * The runner keeps one subclass instance per listed network. It calls applicationInit at start,
 * and mainActivityInit or splashActivityInit once every network is ready. For each request it
 * calls the one show method matching AdParams.type, passing the request and the game's listener.
 * The three init methods do nothing by default, so a network overrides only those it needs. A
 * network that never calls TaskRunner.onPlatformInit under its config name keeps every activity
 * init waiting.
 */
package com.misaza.sdk;

import android.app.Activity;
import android.content.Context;

import com.misaza.api.IHeroAdsListener;

/**
 * One ad network as the runner drives it: its start, its activity init, and a show method per
 * slot type.
 */
public abstract class PlatformBase {

  public void applicationInit(Context context) {
  }

  public void mainActivityInit(Activity activity) {
  }

  public void splashActivityInit(Activity activity) {
  }

  /**
   * TaskRunner.hideBanner calls this on every registered network, whether or not that network is
   * showing a banner.
   */
  public abstract void hideBanner();

  public abstract void showBanner(AdParams res, IHeroAdsListener listener);

  public abstract void showFloat(AdParams res, IHeroAdsListener listener);

  public abstract void showInterstitial(AdParams res, IHeroAdsListener listener);

  public abstract void showFeed(AdParams res, IHeroAdsListener listener);

  public abstract void showFullScreen(AdParams res, IHeroAdsListener listener);

  public abstract void showReward(AdParams res, IHeroAdsListener listener);

  public abstract void showSplashAd(AdParams res, IHeroAdsListener listener);
}
