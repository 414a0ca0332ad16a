/*
 * Checks ad placement on an xhdpi screen, where density is 2 so each dp is 2 px. It calls
 * FrameAd.applyPosition directly to check gravity and margins for top and bottom positions and for
 * offsets with zero parts. It checks that FloatAd takes place, size and border flag from the
 * request's style. It also checks the sizes FrameAd and FeedAd compute in each orientation. A
 * config with no networks is enough for the tests that build slots themselves.
 */
package com.misaza.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.misaza.plat.HeroTOPONAds;
import com.misaza.platIml.FeedAd;
import com.misaza.platIml.FrameAd;
import com.misaza.platIml.ads.FloatAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Where and how large the slots put their ads, on a 2x screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-port-xhdpi")
public class LayoutTest {

  @Test
  public void applyPositionAnchorsTopOrBottomAndSetsOnlyNonZeroOffsets() throws Exception {
    Activity activity = Ads.start(Ads.config());
    FrameAd ad = new FrameAd();
    ad.addContainer();
    FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) ad.adContainer.getLayoutParams();

    // Offset (5, 10) at density 2 gives topMargin 20 and leftMargin 10.
    ad.request = new AdParams("Banner", 1, new AdParams.Offset(5, 10), null);
    ad.applyPosition();
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, place.gravity);
    assertEquals(20, place.topMargin);
    assertEquals(10, place.leftMargin);

    // Position 2 anchors at the bottom and y 7 gives bottomMargin 14; x 0 is not applied, so
    // leftMargin keeps 10 from the previous call.
    ad.request = new AdParams("Banner", 2, new AdParams.Offset(0, 7), null);
    ad.applyPosition();
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, place.gravity);
    assertEquals(14, place.bottomMargin);
    assertEquals(10, place.leftMargin);

    // With no offset, the gravity from the previous call, bottom, stays even though position 1 is
    // requested.
    ad.request = new AdParams("Banner", 1, null, null);
    ad.applyPosition();
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, place.gravity);
  }

  @Test
  public void floatTakesPlaceAndSizeFromItsStyleAndShowsTheBorderUnlessTurnedOff() throws Exception {
    Ads.start(Ads.config("topon"));
    FloatAd floatAd = (FloatAd) HeroTOPONAds.platformsByType.get("NativeIcon");
    JSONObject style = new JSONObject("{\"x\":4,\"y\":6,\"w\":100,\"h\":50,\"border\":false}");
    // Style x 4, y 6, w 100, h 50 in dp gives margins 8 and 12 and a size of 200 by 100 px; at the
    // bottom, y becomes the bottom margin, and "border" false hides the border view.
    Ads.show(new AdParams("NativeIcon", 2, null, new AdParams.Style(style)));
    FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) floatAd.floatView.getLayoutParams();
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, place.gravity);
    assertEquals(12, place.bottomMargin);
    assertEquals(8, place.leftMargin);
    assertEquals(200, place.width);
    assertEquals(100, place.height);
    assertEquals(View.INVISIBLE, floatAd.floatView.findViewById(R.id.gif_border).getVisibility());

    // An empty style keeps the border visible and gives the slot's own size of 162 by 288 px;
    // position 1 gives top gravity here.
    Ads.show(new AdParams("NativeIcon", 1, null, new AdParams.Style(new JSONObject())));
    place = (FrameLayout.LayoutParams) floatAd.floatView.getLayoutParams();
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, place.gravity);
    assertEquals(162, place.width);
    assertEquals(288, place.height);
    assertEquals(View.VISIBLE, floatAd.floatView.findViewById(R.id.gif_border).getVisibility());
  }

  @Test
  public void frameAndFeedSizesInPortrait() throws Exception {
    Ads.start(Ads.config());
    // 400 by 800 dp portrait is 800 by 1600 px; FrameAd's width equals the 800 px screen width.
    assertEquals(800, new FrameAd().computeWidth());
    assertEquals(799, new FeedAd().computeWidth());
    assertEquals(1484, new FeedAd().computeHeight());
  }

  @Test
  @Config(qualifiers = "w800dp-h400dp-land-xhdpi")
  public void frameAndFeedSizesInLandscape() throws Exception {
    Ads.start(Ads.config());
    // 800 by 400 dp landscape is 1600 by 800 px, and each slot derives its sizes from these
    // dimensions differently than in portrait.
    assertEquals(666, new FrameAd().computeWidth());
    assertEquals(1052, new FeedAd().computeWidth());
    assertEquals(799, new FeedAd().computeHeight());
  }
}
