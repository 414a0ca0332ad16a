/*
 * Loads the shipped config.json from the Robolectric application and replaces its "platforms"
 * list. It runs the runner's application and main-activity init on a bare Activity, then idles the
 * main looper so queued work runs before any assertion. Show requests collect listener states into
 * a list. The view helpers walk the window's view tree for TextViews reading "Ad" and check which
 * container holds one.
 */
package com.misaza.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test helper: runs the library on the shipped config, as the game would. */
final class Ads {
  private Ads() {}

  /** The shipped config, listing only these networks, in this order. */
  static JSONObject config(String... platforms) throws Exception {
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(TaskRunner.CONFIG_ASSET)) {
      JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      // put replaces the shipped array, so calling config() with no names gives a config where no
      // network registers.
      return config.put("platforms", new JSONArray(Arrays.asList(platforms)));
    }
  }

  /** Starts the runner on the config and a main activity with every network's slots loaded. */
  static Activity start(JSONObject config) {
    // The package-private overload skips reading the asset and resets all runner state, so each
    // test starts fresh.
    TaskRunner.applicationInit(RuntimeEnvironment.getApplication(), config);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Main-activity init waits for every network's ready report; the idle below lets reports
    // posted to the main thread arrive.
    TaskRunner.mainActivityInit(activity);
    idle();
    return activity;
  }

  static void idle() {
    // Runs only tasks already due on the paused main looper; delayed ones need idleFor.
    shadowOf(getMainLooper()).idle();
  }

  static void idleFor(long millis) {
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Asks the runner to show the request; the states it got once the main thread has run. */
  static List<Integer> show(AdParams params) {
    List<Integer> states = new ArrayList<>();
    // states::add is the listener, so states land in call order; a state reported during
    // requestShow lands before the idle.
    TaskRunner.requestShow(params, states::add);
    idle();
    return states;
  }

  /** The stand-ins' "Ad" views that are on screen. */
  static List<View> adViews(Activity activity) {
    List<View> found = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), found);
    return found;
  }

  private static void collect(View view, List<View> found) {
    // isShown needs the view and all its ancestors visible and attached, so hidden ad views are
    // left out.
    if (view instanceof TextView && "Ad".contentEquals(((TextView) view).getText()) && view.isShown()) {
      found.add(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), found);
      }
    }
  }

  /** The one ad view on screen, which must sit inside the container. */
  static View onlyAdIn(Activity activity, ViewGroup container) {
    List<View> views = adViews(activity);
    assertEquals(1, views.size());
    View view = views.get(0);
    // Climbs parents until reaching the container or the root's non-View parent, where view
    // becomes null and the assertion below fails.
    while (view != null && view != container) {
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    assertEquals(container, view);
    // Returns the ad view itself, not the container.
    return views.get(0);
  }
}
