/*
 * Parses the "configs" object into one AdConfig per named section and answers lookups by section
 * name. Entries whose value is not a JSON object are skipped. A config without "configs" yields no
 * sections, so every lookup returns null or "".
 */
package com.misaza.sdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The config's sections by name ("topon", "gdt", "tt", "splashgame", ...).
 */
public class PlatformConfigs {
  private final HashMap<String, AdConfig> sections = new HashMap<>();

  public PlatformConfigs(JSONObject config) {
    JSONObject all = config.optJSONObject("configs");
    if (all != null) {
      for (Iterator<String> names = all.keys(); names.hasNext(); ) {
        String name = names.next();
        JSONObject section = all.optJSONObject(name);
        // A section given as a string or number is dropped here instead of failing construction.
        if (section != null) {
          sections.put(name, new AdConfig(section));
        }
      }
    }
  }

  /** The section of that name, or null when the config has none. */
  public AdConfig getPlatformConfig(String name) {
    return sections.get(name);
  }

  /** The network's app id, or "" when the config has no such section. */
  public String getAppId(String name) {
    // Looked up separately from the return so that a missing network gives "" instead of a
    // NullPointerException.
    AdConfig section = sections.get(name);
    return section != null ? section.appId : "";
  }
}
