/*
 * Stand-in for the ad SDK's start call. Ad services are not rebuilt here: it only lets the viewer
 * start without the SDK.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class e {

	public static void a(Activity activity, String appId, c_2 prefs, boolean returnAds) {
	}
}
