/*
 * Copies appId, appKey and each posIds entry out of one config section, turning missing strings
 * into "" so callers never see null for those keys. The raw section is kept as is for getJson, for
 * readers that need other keys.
 */
package com.misaza.sdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * One section of the config: a network's app id, app key and placement id per slot type, or
 * another section such as "splashgame".
 */
public class AdConfig {
  public final HashMap<String, String> posIds = new HashMap<>();
  public final String appId;
  public final String appKey;
  private final JSONObject json;

  public AdConfig(JSONObject json) {
    this.json = json;
    this.appId = json.optString("appId", "");
    this.appKey = json.optString("appKey", "");
    // Without a posIds object the map stays empty, so every lookup by slot type returns null.
    JSONObject ids = json.optJSONObject("posIds");
    if (ids != null) {
      for (Iterator<String> keys = ids.keys(); keys.hasNext(); ) {
        String type = keys.next();
        // optString turns a non-string value into its text, so a numeric id such as 123 is stored
        // as "123".
        posIds.put(type, ids.optString(type, ""));
      }
    }
  }

  public JSONObject getJson() {
    return json;
  }
}
