/*
 * Wraps the top-level config object and reads each setting on every call, with defaults of 0 for
 * playAge and false for debug. customActivity is resolved to a class by its name each time it is
 * asked for.
 */
package com.misaza.sdk;

import org.json.JSONObject;

/**
 * The config's general settings: the player's age group, the game's activity and the debug flag.
 */
public class SdkConfig {
  private final JSONObject json;

  public SdkConfig(JSONObject json) {
    this.json = json;
  }

  /** 0, 1 or 2: the index of the health image (8+, 12+, 16+). */
  public int getPlayAge() {
    return json.optInt("playAge", 0);
  }

  public boolean getDebug() {
    return json.optBoolean("debug", false);
  }

  /** The game's activity class named by "customActivity". */
  public Class<?> getCustomActivity() {
    String name = json.optString("customActivity", "");
    try {
      // The name must be fully qualified, such as "com.misaza.example.GameActivity"; a class that
      // cannot be found becomes an unchecked IllegalStateException, so callers need no catch.
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("customActivity not found: " + name, e);
    }
  }
}
