package com.misaza.api;

/**
 * Receives the state of a show request. The slots report 0 through AdBase.notifyFailed and 1
 * through AdBase.notifyShown; the runner reports 1 when no network is left to try. Despite that
 * method's name, 0 is the state of an ad that arrived, showed or paid its reward.
 */
public interface IHeroAdsListener {
  void onAdsCurrentState(int state);
}
