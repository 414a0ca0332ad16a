// Stand-in for the TopOn SDK's com.anythink.core.api.ATSDK: keeps its arguments, starts nothing.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /**
     * The SDK has no such public fields; tests read these directly.
     */
    public static boolean networkLogDebug;
    public static Context integrationCheckingContext;
    public static Context initContext;
    public static String appId;
    public static String appKey;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        integrationCheckingContext = context;
    }

    public static void init(Context context, String id, String key) {
        initContext = context;
        appId = id;
        appKey = key;
    }
}
