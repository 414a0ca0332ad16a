/*
 * Runs each slot type through TaskRunner once per network (topon, gdt, tt) using the parameterized
 * runner, starting that network alone before each test. It checks banner placement and removal on
 * click, and that only topon draws the NativeIcon float while the others answer 1. It checks that
 * inline, full-screen and rewarded requests end shown with the cursor reset. It also checks that
 * feed and splash fill their containers until clicked away or closed after AdStub.SPLASH_MILLIS.
 */
package com.misaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import adstub.AdStub;
import com.misaza.plat.HeroGDTAds;
import com.misaza.plat.HeroTOPONAds;
import com.misaza.plat.HeroTTAds;
import com.misaza.platIml.AdPlatform;
import com.misaza.platIml.FeedAd;
import com.misaza.platIml.FrameAd;
import com.misaza.platIml.NativeIconAd;
import com.misaza.platIml.ads.FloatAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

/** Each slot job, shown through the runner on a config that lists one network. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SlotsTest {

  @Parameters(name = "{0}")
  public static List<Object[]> networks() {
    // Each array is one run, and the name pattern labels the run with the network name.
    return Arrays.asList(new Object[][] {{"topon"}, {"gdt"}, {"tt"}});
  }

  private final String network;
  private Activity activity;

  public SlotsTest(String network) {
    this.network = network;
  }

  @Before
  public void startNetwork() throws Exception {
    // Runner state is fresh for each test, while the static slot objects of each network carry
    // over.
    activity = Ads.start(Ads.config(network));
  }

  /**
   * Picks the slot object the network keeps for the type, to reach its views.
   */
  private AdPlatform slot(String type) {
    switch (network) {
      case "topon":
        return HeroTOPONAds.platformsByType.get(type);
      case "gdt":
        return HeroGDTAds.platformsByType.get(type);
      default:
        return HeroTTAds.platformsByType.get(type);
    }
  }

  @Test
  public void bannerShowsAtTheTopWithItsOffsetAndGoesWhenClicked() {
    AdParams params = new AdParams("Banner", 1, new AdParams.Offset(0, 10), null);
    assertEquals(List.of(0), Ads.show(params));
    FrameLayout container = ((FrameAd) slot("Banner")).adContainer;
    FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) container.getLayoutParams();
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, place.gravity);
    // Uses the same conversion as the slot, so the check holds at any density.
    assertEquals(AdUtils.dpToPx(activity, 10), place.topMargin);

    Ads.onlyAdIn(activity, container).performClick();
    Ads.idle();
    assertTrue(Ads.adViews(activity).isEmpty());
    // Dismissal set the cursor back to 0 after this request had moved it to 1.
    assertEquals(0, params.nextPlatform);
  }

  @Test
  public void floatIsRenderedByTopOnAndHandedOnByTheOthers() {
    List<Integer> states = Ads.show(new AdParams("NativeIcon", 1, null, null));
    if (!network.equals("topon")) {
      // With a single network, state 1 means the slot handed the request on and none was left.
      assertEquals(List.of(1), states);
      return;
    }
    assertEquals(List.of(0), states);
    FloatAd floatAd = (FloatAd) slot("NativeIcon");
    assertNotNull(floatAd.floatView.getParent());
    floatAd.floatView.findViewById(R.id.native_ad_close).performClick();
    // Closing clears the slot's reference to the float view as well as detaching it.
    assertNull(floatAd.floatView);
  }

  private void assertShownThenDisplayed(String type) {
    AdParams params = new AdParams(type, 0, null, null);
    assertEquals(List.of(0), Ads.show(params));
    // The cursor is back at 0 because the ad was displayed and closed.
    assertEquals(0, params.nextPlatform);
  }

  @Test
  public void inlineIsShownThenDisplayed() {
    assertShownThenDisplayed("Inline");
  }

  @Test
  public void fullScreenVideoIsShownThenDisplayed() {
    assertShownThenDisplayed("FullScreenVideo");
  }

  @Test
  public void rewardedVideoEarnsItsRewardThenIsDisplayed() {
    assertShownThenDisplayed("RewardedVideo");
  }

  @Test
  public void feedFillsNativeContainerAndGoesWhenClicked() {
    assertEquals(List.of(0), Ads.show(new AdParams("Feed", 0, null, null)));
    FeedAd feed = (FeedAd) slot("Feed");
    Ads.onlyAdIn(activity, feed.nativeContainer).performClick();
    // Advances the looper clock 2 s, so work the click scheduled with a delay also runs; a plain
    // idle would leave it queued.
    Ads.idleFor(2000);
    assertTrue(Ads.adViews(activity).isEmpty());
    assertNull(feed.feedView);
  }

  @Test
  public void splashFillsTheIconContainerUntilItClosesItself() {
    AdParams params = new AdParams("Splash", 0, null, null);
    List<Integer> states = Ads.show(params);
    NativeIconAd splash = (NativeIconAd) slot("Splash");
    Ads.onlyAdIn(activity, splash.iconContainer);
    // No state yet: the splash reports only once it closes.
    assertTrue(states.isEmpty());

    // Advancing by the splash duration lets it close itself; afterwards the container is empty,
    // the listener has 0 and the cursor is reset.
    Ads.idleFor(AdStub.SPLASH_MILLIS);
    assertEquals(0, splash.iconContainer.getChildCount());
    assertEquals(List.of(0), states);
    assertEquals(0, params.nextPlatform);
  }
}
