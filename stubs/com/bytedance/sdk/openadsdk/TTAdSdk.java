// Stand-in for the TT SDK's com.bytedance.sdk.openadsdk.TTAdSdk: init answers by the config's app id, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.AdStub;

public final class TTAdSdk {
    /** The config of the last init call, for tests to read. */
    public static TTAdConfig config;

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        TTAdSdk.config = config;
        AdStub.post(() -> {
            if (AdStub.isEmpty(config.getAppId())) {
                callback.fail(1, "empty app id");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
