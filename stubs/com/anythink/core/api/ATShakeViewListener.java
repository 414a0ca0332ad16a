// Stand-in for the TopOn SDK's com.anythink.core.api.ATShakeViewListener: the shake view's callback.
package com.anythink.core.api;

public interface ATShakeViewListener {
    void onDismiss();
}
