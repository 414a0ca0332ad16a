package com.misaza.api;

/**
 * Receives the state of a show request. The slots report 0 through AdBase.notifyFailed and 1
 * through AdBase.notifyShown; the runner reports 1 when no network is left to try.
 */
public interface IHeroAdsListener {
  void onAdsCurrentState(int state);
}
