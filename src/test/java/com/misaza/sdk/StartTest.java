package com.misaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.misaza.api.HeroHealthActivity;
import com.misaza.plat.HeroGDTAds;
import com.misaza.plat.HeroTOPONAds;
import com.misaza.plat.HeroTTAds;
import com.misaza.platIml.AdBase;
import com.misaza.platIml.AdPlatform;
import com.qq.e.comm.managers.GDTAdSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The start, the health notice, activity init and hiding banners. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  /**
   * One slot map per network, in the order topon, gdt, tt. The seven-slot test indexes it in step
   * with a names array in that same order, so the two must stay aligned.
   */
  private static final List<Map<String, AdPlatform>> SLOTS = List.of(
    HeroTOPONAds.platformsByType, HeroGDTAds.platformsByType, HeroTTAds.platformsByType);

  @Test
  public void startRegistersTheListedNetworksInOrderAndTopOnAloneInitsItsSdk() throws Exception {
    GDTAdSdk.appId = null;
    TTAdSdk.config = null;
    ATSDK.appId = null;
    ATSDK.networkLogDebug = false;
    ATSDK.integrationCheckingContext = null;
    // Running the application's onCreate again is what triggers the start under test.
    RuntimeEnvironment.getApplication().onCreate();

    // The keys are compared as a list, so their iteration order matters as well as which networks
    // are present.
    assertEquals(List.of("topon", "gdt", "tt"), new ArrayList<>(TaskRunner.platforms.keySet()));
    JSONObject topon = Ads.config().getJSONObject("configs").getJSONObject("topon");
    assertEquals(topon.getString("appId"), ATSDK.appId);
    assertEquals(topon.getString("appKey"), ATSDK.appKey);
    assertTrue(ATSDK.networkLogDebug);
    assertNotNull(ATSDK.integrationCheckingContext);
    assertNull(GDTAdSdk.appId);
    assertNull(TTAdSdk.config);
  }

  @Test
  public void withoutTopOnGdtAndTtInitTheirSdksAndActivityInitWaitsForTt() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The TT banner's extra is nulled so that the instanceof check at the end can only pass if the
    // activity init sets it.
    AdBase ttBanner = (AdBase) HeroTTAds.platformsByType.get("Banner");
    ttBanner.extra = null;
    TaskRunner.applicationInit(RuntimeEnvironment.getApplication(), Ads.config("gdt", "tt"));
    assertEquals("1100000001", GDTAdSdk.appId);
    assertEquals("5000001", TTAdSdk.config.getAppId());

    // mainActivityInit does not fill the TT extra by the time it returns; the two checks around
    // Ads.idle() pin down that the TT part arrives only afterwards.
    TaskRunner.mainActivityInit(activity);
    assertNull(ttBanner.extra);
    Ads.idle();
    assertTrue(ttBanner.extra instanceof TTAdNative);
  }

  @Test
  public void healthNoticeShowsThePlayAgeImageThenOpensTheGameAfterTwoSeconds() throws Exception {
    HeroHealthActivity health = Robolectric.buildActivity(HeroHealthActivity.class).setup().get();
    ImageView image = health.findViewById(R.id.healthImageView);
    assertEquals(R.drawable.health_portrait12, shadowOf(image.getDrawable()).getCreatedFromResId());
    // FLAG_FULLSCREEN is tested by masking, because other window flags may be set alongside it.
    assertTrue((health.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    // Straight after setup nothing has been started and the notice is not finishing, so the jump
    // to the game must be delayed.
    assertNull(shadowOf(health).peekNextStartedActivity());
    assertFalse(health.isFinishing());

    // The test waits 2.5 s, past the two-second delay, before Ads.idle(); only then is the next
    // activity expected.
    Thread.sleep(2500);
    Ads.idle();
    Intent next = shadowOf(health).getNextStartedActivity();
    // The started component's class name must equal the customActivity string from the config.
    assertEquals(Ads.config().getString("customActivity"), next.getComponent().getClassName());
    assertTrue(health.isFinishing());
  }

  /**
   * Nulls every slot's posId in all three networks, so a non-null posId afterwards proves the step
   * under test assigned it. Every slot is assumed to be an AdBase; the cast throws otherwise.
   */
  private static void clearPosIds() {
    for (Map<String, AdPlatform> slots : SLOTS) {
      for (AdPlatform slot : slots.values()) {
        ((AdBase) slot).posId = null;
      }
    }
  }

  @Test
  public void mainActivityInitLoadsEveryNetworksSevenSlotsOnThatActivity() throws Exception {
    JSONObject configs = Ads.config().getJSONObject("configs");
    clearPosIds();
    // Ads.start hands back the activity that went through main-activity init, and TaskRunner must
    // hold that same instance.
    Activity activity = Ads.start(Ads.config("topon", "gdt", "tt"));
    assertSame(activity, TaskRunner.getActivity());
    String[] names = {"topon", "gdt", "tt"};
    for (int i = 0; i < names.length; i++) {
      for (Map.Entry<String, AdPlatform> slot : SLOTS.get(i).entrySet()) {
        // The expected id is the network's posIds entry under the slot's key. For example, the gdt
        // Banner slot must hold configs.gdt.posIds.Banner. A key missing from the config makes
        // getString throw, which fails the test.
        String expected = configs.getJSONObject(names[i]).getJSONObject("posIds").getString(slot.getKey());
        assertEquals(names[i] + " " + slot.getKey(), expected, ((AdBase) slot.getValue()).posId);
      }
    }
  }

  @Test
  public void splashActivityInitLoadsOnlyTheSplashSlots() throws Exception {
    TaskRunner.applicationInit(RuntimeEnvironment.getApplication(), Ads.config("topon", "gdt", "tt"));
    // clearPosIds runs after applicationInit, so any id still present afterwards was set by
    // splashActivityInit.
    clearPosIds();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    TaskRunner.splashActivityInit(activity);
    Ads.idle();
    assertSame(activity, TaskRunner.getActivity());
    for (Map<String, AdPlatform> slots : SLOTS) {
      for (Map.Entry<String, AdPlatform> slot : slots.entrySet()) {
        // posId must be non-null exactly when the key is Splash. The Splash slot needs true equals
        // true and every other slot false equals false; the key is the failure message.
        assertEquals(slot.getKey(), slot.getKey().equals("Splash"), ((AdBase) slot.getValue()).posId != null);
      }
    }
  }

  @Test
  public void hideBannerHidesEveryNetworksBanner() throws Exception {
    Activity activity = Ads.start(Ads.config("topon", "gdt", "tt"));
    for (PlatformBase platform : TaskRunner.platforms.values()) {
      // Each network is asked to show its Banner slot with a callback that ignores the state it
      // reports.
      platform.showBanner(new AdParams("Banner", 0, null, null), state -> { });
    }
    Ads.idle();
    // One banner view per network must be on the activity before hiding.
    assertEquals(3, Ads.adViews(activity).size());

    // hideBanner takes no network argument, yet all three networks' views must be gone afterwards.
    TaskRunner.hideBanner();
    Ads.idle();
    assertTrue(Ads.adViews(activity).isEmpty());
  }
}
