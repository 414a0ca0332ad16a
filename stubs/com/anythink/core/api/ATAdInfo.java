// Stand-in for the TopOn SDK's com.anythink.core.api.ATAdInfo: an empty value passed to callbacks.
package com.anythink.core.api;

public class ATAdInfo {
}
