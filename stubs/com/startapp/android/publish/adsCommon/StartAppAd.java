/*
 * Stand-in for the ad SDK's interstitial ad. Ad services are not rebuilt here: there is no
 * network; showing and loading an ad each write one log line under the tag below.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public static final String TAG = "AdStandIn";

	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	public static void disableAutoInterstitial() {
	}

	public boolean isReady() {
		return true;
	}

	public void showAd() {
		Log.i(TAG, "show interstitial");
	}

	public void loadAd() {
		Log.i(TAG, "load interstitial");
	}

	public void onBackPressed() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
