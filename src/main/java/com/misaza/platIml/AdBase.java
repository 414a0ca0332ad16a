/*
 * Shared state and flow for one ad object. load stores the position id from config. show records
 * the request and listener. tryShow asks TaskRunner to display the request. notifyState reports a
 * result to the listener once and clears busy.
 */
package com.misaza.platIml;

import android.app.Activity;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdConfig;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

public class AdBase implements AdPlatform {
  public String posId = null;
  public boolean busy = false;
  public AdParams request = null;
  public IHeroAdsListener listener = null;

  public Object extra = null;

  @Override
  public boolean load(String platformName, String type, Object extra) {
    this.extra = extra;
    // Example outcomes: a config with the type gives its id. A config without the type gives ""
    // and a log, and load returns false. No config gives "123", and load returns true.
    AdConfig platformConfig = TaskRunner.platformConfigs.getPlatformConfig(platformName);
    if (platformConfig != null) {
      if (platformConfig.posIds.containsKey(type)) {
        this.posId = platformConfig.posIds.get(type);
      }else {
        this.posId = "";
        AdUtils.log(String.format("get %s pos id error",type));
      }
    }else {
      this.posId = "123";
    }
    return this.posId != null && !this.posId.isEmpty();
  }

  public boolean tryShow() {
    // Both fields must be set. Since notifyState clears listener, tryShow returns false until show
    // is called again.
    if (this.request != null && this.listener != null) {
      return TaskRunner.requestShow(this.request, this.listener);
    }else  {
      return false;
    }
  }

  public void dismiss() {
    if (this.request != null) {
      TaskRunner.dismissAd(this.request);
    }
  }

  public void display() {
    if (this.request != null) {
      TaskRunner.displayAd(this.request);
    }
  }

  @Override
  public boolean show(AdParams res, IHeroAdsListener listener) {
    // While busy, the caller's listener gets state 0 at once and the new request is not stored.
    if (busy) {
      listener.onAdsCurrentState(0);
      return false;
    }
    this.request = res;
    this.listener = listener;
    return true;
  }

  public void notifyFailed() {
    notifyState(1);
  }

  public void notifyShown() {
    notifyState(0);
  }

  /**
   * The listener is cleared after its first report, so later notifyShown or notifyFailed calls
   * reach nobody. busy is reset in every case. Here 0 means shown and 1 means failed.
   */
  public final void notifyState(int state) {
    if (this.listener != null) {
      this.listener.onAdsCurrentState(state);
      this.listener = null;
    }
    this.busy = false;
  }

  public Activity getActivity() {
    return TaskRunner.getActivity();
  }

  @Override
  public void hideBanner() {
  }
}
