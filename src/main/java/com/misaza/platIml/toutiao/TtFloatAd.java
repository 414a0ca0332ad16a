/*
 * Floating ad that makes no SDK request: show posts a task that logs and calls tryShow, and load
 * simply delegates to AdBase.
 */
package com.misaza.platIml.toutiao;

import com.misaza.api.IHeroAdsListener;
import com.misaza.platIml.AdBase;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

/**
 * 悬浮广告
 */
public class TtFloatAd extends AdBase {
    @Override
    public boolean load(String platformName, String type, Object extra) {
        return super.load(platformName, type, extra);
    }

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        // A refused base show returns false and posts nothing.
        if (!super.show(params, adsListener)) {
            return false;
        }
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    AdUtils.log("tt float");
                    // tryShow is the only work done here; if it throws, the catch logs and calls
                    // tryShow a second time.
                    tryShow();
                } catch (Exception ex) {
                    AdUtils.log(String.format("tt float exception = %s", ex.toString()));
                    tryShow();
                }
            }
        });
        return true;
    }
}
