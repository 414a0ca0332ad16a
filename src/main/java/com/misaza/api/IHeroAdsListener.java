/*
 * The one callback through which the runner and the networks report a show request's outcome to
 * the game.
 */
package com.misaza.api;

/**
 * Receives the state of a show request: 0 for an ad that arrived, showed or paid its reward
 * (AdBase.notifyShown), 1 for one that did not (AdBase.notifyFailed, or the runner when no network
 * is left to try).
 */
public interface IHeroAdsListener {
  void onAdsCurrentState(int state);
}
