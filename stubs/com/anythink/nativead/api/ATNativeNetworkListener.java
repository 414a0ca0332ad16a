// Stand-in for the TopOn SDK's com.anythink.nativead.api.ATNativeNetworkListener: the native request's callbacks.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
