/*
 * Float placement that makes no SDK request: load only runs the base class check, and show posts a
 * task that logs and calls tryShow, the same call its exception handler makes.
 */
package com.misaza.platIml.gdt;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdParams;
import com.misaza.sdk.AdUtils;
import com.misaza.sdk.TaskRunner;

public class FloatAd extends com.misaza.platIml.AdBase{
    @Override
    public boolean load(String platformName, String type, Object extra) {
        if (!super.load(platformName, type, extra)) {
			return false;
		}

        return true;
	}

    @Override
    public boolean show(AdParams params, IHeroAdsListener adsListener) {
        if (!super.show(params, adsListener)) {
			return false;
		}

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void run() {
                try{
                    AdUtils.log("gdt float");

                    // tryShow is called directly with no ad request, so a show that passes the
                    // base class check goes the same way as a failed load in the other classes.
                    tryShow();
                }
                catch(Exception e) {
                    AdUtils.log(String.format("gdt float exception = %s",e.toString()));
                    tryShow();
                }
            }
        });

        return true;
    }
}
