/*
 * Holds all library state in static fields set by applicationInit: the parsed configs, the
 * networks in config order, the names that have reported ready, and activity init work waiting for
 * them. applicationInit reads config.json, registers the known networks and starts each one, and
 * every network later calls onPlatformInit. mainActivityInit or splashActivityInit records the
 * activity and queues per-network init, which runs once the ready set covers every registered
 * name. requestShow hands a request to the network at AdParams.nextPlatform by type, and calling
 * it again with the same params reaches the next network until none is left. Nothing here is
 * synchronized; execute and post exist to move work onto the main thread.
 */
package com.misaza.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.misaza.api.IHeroAdsListener;
import com.misaza.plat.HeroGDTAds;
import com.misaza.plat.HeroTOPONAds;
import com.misaza.plat.HeroTTAds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The runner: it reads the config, starts the networks it lists, holds activity init back until
 * every network is ready, and hands each show request to the next network in config order.
 */
public class TaskRunner {
  public static final String CONFIG_ASSET = "config.json";

  /** Work for the main thread. */
  public interface Task {
    void run();

    /** The config section of that name, or null. */
    static AdConfig getConfig(String name) {
      // Reads platformConfigs, so applicationInit must have run first; before that the field is
      // null.
      return platformConfigs.getPlatformConfig(name);
    }
  }

  public static SdkConfig sdkConfig = null;
  public static PlatformConfigs platformConfigs = null;
  /** Network name to network, in the config's order. */
  public static final LinkedHashMap<String, PlatformBase> platforms = new LinkedHashMap<>();

  private static final HashSet<String> readyPlatforms = new HashSet<>();
  private static final List<Runnable> waiting = new ArrayList<>();
  private static Context appContext = null;
  private static Activity activity = null;

  /** Queues the task on the main thread. */
  public static void post(final Task task) {
    // A new Handler bound to the main looper, so the task runs after work already queued there,
    // even when called from the main thread.
    new Handler(Looper.getMainLooper()).post(task::run);
  }

  /** Runs the task at once on the main thread, else queues it there. */
  public static void execute(Task task) {
    // Comparing loopers tells whether the caller is on the main thread; there the task finishes
    // before execute returns.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      task.run();
    } else {
      post(task);
    }
  }

  public static void applicationInit(Context context) {
    // try-with-resources closes the asset stream even when reading or parsing fails.
    try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
      ByteArrayOutputStream text = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // read returns -1 at end of stream, which ends the loop.
      for (int n; (n = in.read(buffer)) > 0; ) {
        text.write(buffer, 0, n);
      }
      // Bytes are decoded as UTF-8 only after all are collected, so a multi-byte character split
      // across two 4096-byte reads stays intact.
      applicationInit(context, new JSONObject(text.toString("UTF-8")));
    } catch (IOException | JSONException e) {
      // A missing or malformed config stops start-up with an unchecked exception that keeps the
      // cause.
      throw new IllegalStateException("cannot read the config " + CONFIG_ASSET, e);
    }
  }

  /** Registers every network the config lists, then starts each one. */
  static void applicationInit(Context context, JSONObject config) {
    appContext = context.getApplicationContext();
    // Everything is reset so that a second call starts from scratch, which the tests rely on since
    // each one calls this again.
    activity = null;
    sdkConfig = new SdkConfig(config);
    platformConfigs = new PlatformConfigs(config);
    platforms.clear();
    readyPlatforms.clear();
    waiting.clear();
    // Only names in the "platforms" array become networks, in array order; a section under
    // "configs" alone registers nothing.
    JSONArray names = config.optJSONArray("platforms");
    // Without a "platforms" array no network is registered, so activity init runs at once and
    // every request gets state 1 because the cursor 0 is already past the end.
    for (int i = 0; names != null && i < names.length(); i++) {
      String name = names.optString(i);
      if ("gdt".equals(name)) {
        // Listing a name twice replaces the instance but keeps its first position, since
        // LinkedHashMap keeps the first insertion order.
        platforms.put(name, new HeroGDTAds());
      } else if ("tt".equals(name)) {
        platforms.put(name, new HeroTTAds());
      } else if ("topon".equals(name)) {
        platforms.put(name, new HeroTOPONAds());
      } else {
        // Unknown names are skipped, so they never hold up readiness.
        AdUtils.log(String.format("unknown platform %s", name));
      }
    }
    // All networks are registered before any is started, so a network that reports ready from
    // inside its start cannot release waiting work while later names are still missing; the copy
    // keeps the loop valid if platforms changes meanwhile.
    for (PlatformBase platform : new ArrayList<>(platforms.values())) {
      platform.applicationInit(context);
    }
  }

  /** The network is ready; activity init waiting for it runs once every network is. */
  public static void onPlatformInit(String name) {
    AdUtils.log(String.format("%s ready", name));
    // The set ignores a repeat report from the same name, and containsAll checks only registered
    // names, so a report under any other name changes nothing.
    readyPlatforms.add(name);
    // Null work only rechecks readiness and runs whatever is already waiting.
    runWhenReady(null);
  }

  private static void runWhenReady(Runnable work) {
    if (work != null) {
      waiting.add(work);
    }
    // With gdt and tt registered and only gdt ready, work stays queued until tt reports.
    if (!readyPlatforms.containsAll(platforms.keySet())) {
      return;
    }
    // The list is copied and cleared before running, so work that queues more work or triggers
    // another check neither runs twice nor hits a ConcurrentModificationException.
    List<Runnable> due = new ArrayList<>(waiting);
    waiting.clear();
    for (Runnable each : due) {
      each.run();
    }
  }

  public static void mainActivityInit(final Activity mainActivity) {
    // The activity is recorded at once, so getActivity returns it even while the networks' init
    // still waits.
    activity = mainActivity;
    // Each call queues its own loop, so two calls before readiness init every network twice.
    runWhenReady(() -> {
      for (PlatformBase platform : platforms.values()) {
        platform.mainActivityInit(mainActivity);
      }
    });
  }

  public static void splashActivityInit(final Activity splashActivity) {
    activity = splashActivity;
    runWhenReady(() -> {
      for (PlatformBase platform : platforms.values()) {
        platform.splashActivityInit(splashActivity);
      }
    });
  }

  public static Activity getActivity() {
    return activity;
  }

  public static Context getAppContext() {
    return appContext;
  }

  /**
   * Hands the request to the next network in config order and returns true; with none left, the
   * listener gets state 1 and this returns false.
   */
  public static boolean requestShow(AdParams params, IHeroAdsListener listener) {
    // Copying the values allows lookup by index in config order.
    List<PlatformBase> order = new ArrayList<>(platforms.values());
    // This branch leaves nextPlatform as it is; e.g. with one network and cursor 1, the listener
    // gets 1 and the cursor stays 1.
    if (params.nextPlatform >= order.size()) {
      AdUtils.log(String.format("%s: no platform left", params.type));
      listener.onAdsCurrentState(1);
      return false;
    }
    // Post-increment: the network at the old index gets the request while the cursor already
    // points past it, so re-requesting from inside that network reaches the next one. With two
    // networks and cursor 0, network 0 is chosen and the cursor becomes 1.
    PlatformBase platform = order.get(params.nextPlatform++);
    // Matching is case-sensitive; "Inline" goes to showInterstitial and "NativeIcon" to showFloat.
    switch (params.type) {
      case "Banner":
        platform.showBanner(params, listener);
        break;
      case "NativeIcon":
        platform.showFloat(params, listener);
        break;
      case "Inline":
        platform.showInterstitial(params, listener);
        break;
      case "Feed":
        platform.showFeed(params, listener);
        break;
      case "FullScreenVideo":
        platform.showFullScreen(params, listener);
        break;
      case "RewardedVideo":
        platform.showReward(params, listener);
        break;
      case "Splash":
        platform.showSplashAd(params, listener);
        break;
      // An unknown type has already advanced the cursor above before it is rejected.
      default:
        AdUtils.log(String.format("unknown ad type %s", params.type));
        listener.onAdsCurrentState(1);
        return false;
    }
    return true;
  }

  /** The ad left the screen: its next show starts again at the first network. */
  public static void dismissAd(AdParams params) {
    AdUtils.log(String.format("%s dismissed", params.type));
    // Resetting the cursor lets the same params object be shown again starting with the first
    // network.
    params.nextPlatform = 0;
  }

  /** The ad was displayed and closed: its next show starts again at the first network. */
  public static void displayAd(AdParams params) {
    AdUtils.log(String.format("%s displayed", params.type));
    params.nextPlatform = 0;
  }

  public static void hideBanner() {
    // Every registered network is asked, since the runner does not record which one showed the
    // banner.
    for (PlatformBase platform : platforms.values()) {
      platform.hideBanner();
    }
  }
}
