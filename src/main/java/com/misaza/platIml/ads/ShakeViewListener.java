/*
 * Shake-view callback passed by FloatAd. It keeps no reference to the ad and ignores dismiss.
 */
package com.misaza.platIml.ads;

import com.anythink.core.api.ATShakeViewListener;

public class ShakeViewListener implements ATShakeViewListener
{

	public ShakeViewListener(FloatAd ad)
	{
	}

	@Override
	public void onDismiss() {
	}
}
