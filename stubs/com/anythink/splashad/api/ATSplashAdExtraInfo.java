// Stand-in for the TopOn SDK's com.anythink.splashad.api.ATSplashAdExtraInfo: an empty value passed on dismiss.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
