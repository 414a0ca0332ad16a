/*
 * Carries one show request from the game through the runner to a network. The type string picks
 * the network's show method, and placement, offset and style tell the network where and how large
 * to draw. nextPlatform is the mutable cursor that requestShow advances on each hand-off and that
 * dismissAd and displayAd set back to 0. Because the cursor lives on the object, showing the same
 * AdParams again continues from where the last request left it unless it was reset.
 */
package com.misaza.sdk;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A game's show request: the slot type, where the ad goes, and the runner's index of the next
 * network to try.
 */
public class AdParams {

  /** 1 anchors the ad at the top, anything else at the bottom. */
  public static class Position {
    public final int position;

    public Position(int position) {
      this.position = position;
    }

    public int getValue() {
      return position;
    }
  }

  /** A shift of the ad in dp. */
  public static class Offset {
    public final int x;
    public final int y;

    public Offset(int x, int y) {
      this.x = x;
      this.y = y;
    }

    public JSONObject toJson() {
      // JSONObject builds {"x":..,"y":..} from the map's entries, e.g. Offset(0, 10) gives x 0 and
      // y 10.
      HashMap<String, Integer> values = new HashMap<>();
      values.put("x", x);
      values.put("y", y);
      return new JSONObject(values);
    }
  }

  /** Place and size in dp ({"x","y","w","h"}) and flags such as "border". */
  public static class Style {
    private final JSONObject json;

    public Style(JSONObject json) {
      this.json = json;
    }

    public JSONObject getJson() {
      return json;
    }

    public boolean getBoolean(String key, boolean fallback) {
      // A Style built on null JSON answers every flag with the fallback; with JSON present, a
      // missing key also gives the fallback through optBoolean.
      return json != null ? json.optBoolean(key, fallback) : fallback;
    }
  }

  /** Banner, NativeIcon, Inline, Feed, FullScreenVideo, RewardedVideo or Splash. */
  public final String type;
  /** The one position of the request, read under both names. */
  public final Position placement;
  public final Position position;
  public final Offset offset;
  public final Style style;
  /** The runner's index of the next network to try, in config order. */
  public int nextPlatform = 0;

  public AdParams(String type, int position, Offset offset, Style style) {
    this.type = type;
    this.placement = new Position(position);
    // Both fields point to the same immutable Position instance, so they always agree.
    this.position = this.placement;
    this.offset = offset;
    this.style = style;
  }
}
