/*
 * Stand-in for the ad SDK's start call. Ad services are not rebuilt here: it only lets the viewer
 * start without the SDK.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String appId, SDKAdPreferences prefs, boolean returnAds) {
	}
}
