/*
 * Checks the runner's hand-off between networks on the shipped config, changed in place per test.
 * Clearing a network's Banner placement id makes that network pass the request to the next one in
 * the platforms list, and with none left the game gets state 1. It also checks that nextPlatform
 * returns to 0 after a shown ad is clicked away or displayed. Last, it checks that a second
 * rewarded request on a busy slot is answered at once.
 */
package com.misaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.misaza.plat.HeroGDTAds;
import com.misaza.plat.HeroTOPONAds;
import com.misaza.plat.HeroTTAds;
import com.misaza.platIml.FrameAd;
import com.misaza.platIml.ads.BannerAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Handing a request on to the next network, and a request's life in the runner. */
@RunWith(RobolectricTestRunner.class)
public class FallbackTest {

  private static JSONObject withoutBannerId(JSONObject config, String network) throws Exception {
    // Changes the loaded JSON in place and returns it, so calls can be nested to clear two
    // networks, as the second test does.
    config.getJSONObject("configs").getJSONObject(network).getJSONObject("posIds").put("Banner", "");
    return config;
  }

  @Test
  public void aNetworkThatCannotShowHandsTheRequestToTheNextInConfigOrder() throws Exception {
    Activity activity = Ads.start(withoutBannerId(Ads.config("gdt", "tt"), "gdt"));
    AdParams params = new AdParams("Banner", 1, null, null);
    // One state only: gdt's hand-off is not reported to the listener, just tt's show. The cursor
    // is 2 because gdt took index 0 and tt index 1.
    assertEquals(List.of(0), Ads.show(params));
    assertEquals(2, params.nextPlatform);
    // The ad view must sit inside tt's banner container, showing that tt displayed it.
    Ads.onlyAdIn(activity, ((FrameAd) HeroTTAds.platformsByType.get("Banner")).adContainer);
  }

  @Test
  public void anEmptyPlacementIdOnTopOnOrTtHandsTheRequestOn() throws Exception {
    // As in a new process: no banner loaded by an earlier test.
    ((BannerAd) HeroTOPONAds.platformsByType.get("Banner")).bannerView = null;
    ((FrameAd) HeroTTAds.platformsByType.get("Banner")).adContainer = null;
    Activity activity = Ads.start(withoutBannerId(withoutBannerId(Ads.config("topon", "tt", "gdt"), "topon"), "tt"));
    AdParams params = new AdParams("Banner", 1, null, null);
    assertEquals(List.of(0), Ads.show(params));
    // All three networks were used: topon at 0, tt at 1, gdt at 2, leaving the cursor at 3.
    assertEquals(3, params.nextPlatform);
    Ads.onlyAdIn(activity, ((FrameAd) HeroGDTAds.platformsByType.get("Banner")).adContainer);
  }

  @Test
  public void withNoNetworkLeftTheGameGetsStateOneAndTheBannerIsDismissed() throws Exception {
    Activity activity = Ads.start(withoutBannerId(Ads.config("gdt"), "gdt"));
    AdParams params = new AdParams("Banner", 1, null, null);
    // With gdt the only network, its hand-off finds none left and the game gets 1; the cursor ends
    // at 0 and no ad view remains.
    assertEquals(List.of(1), Ads.show(params));
    assertEquals(0, params.nextPlatform);
    assertTrue(Ads.adViews(activity).isEmpty());
  }

  @Test
  public void aRequestStartsAgainAtTheFirstNetworkAfterDismissOrDisplay() throws Exception {
    Activity activity = Ads.start(Ads.config("gdt"));
    AdParams banner = new AdParams("Banner", 1, null, null);
    Ads.show(banner);
    // The click removes the banner; after the idle, the same params reach the first network again
    // and get 0.
    Ads.adViews(activity).get(0).performClick();
    Ads.idle();
    assertEquals(List.of(0), Ads.show(banner));

    AdParams reward = new AdParams("RewardedVideo", 0, null, null);
    Ads.show(reward);
    // Without the reset after the first display, the cursor would be 1 with one network and this
    // show would get 1.
    assertEquals(List.of(0), Ads.show(reward));
  }

  @Test
  public void aBusySlotAnswersASecondRequestWithStateZeroAtOnce() throws Exception {
    Ads.start(Ads.config("topon"));
    List<Integer> first = new ArrayList<>();
    List<Integer> second = new ArrayList<>();
    TaskRunner.requestShow(new AdParams("RewardedVideo", 0, null, null), first::add);
    // Issued before any idle, while the first request still occupies topon's rewarded slot.
    TaskRunner.requestShow(new AdParams("RewardedVideo", 0, null, null), second::add);
    assertEquals(List.of(0), second);
    // The first listener is answered only once the main looper runs.
    assertTrue(first.isEmpty());
    Ads.idle();
    assertEquals(List.of(0), first);
  }
}
