/*
 * Stand-in for the ad SDK's interstitial controller. Ad services are not rebuilt here: there is no
 * network; loading and showing an ad each write one log line under the tag below.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class d_2 {

	public static final String TAG = "AdStandIn";

	public d_2(Context context) {
	}

	public static void u() {
	}

	public static void t() {
	}

	// Whether an ad can be shown
	public boolean m() {
		return true;
	}

	// Loads an interstitial
	public void b() {
		Log.i(TAG, "load interstitial");
	}

	// Shows the loaded interstitial
	public void a() {
		Log.i(TAG, "show interstitial");
	}

	// Back pressed
	public void q() {
	}

	// Activity paused
	public void p() {
	}

	// Activity resumed
	public void h() {
	}
}
