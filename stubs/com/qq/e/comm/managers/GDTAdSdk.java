// Stand-in for the GDT SDK's com.qq.e.comm.managers.GDTAdSdk: init only records its arguments.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    /** The arguments of the last init call, for tests to read. */
    public static Context context;
    public static String appId;

    private GDTAdSdk() {}

    public static void init(Context context, String appId) {
        GDTAdSdk.context = context;
        GDTAdSdk.appId = appId;
    }
}
