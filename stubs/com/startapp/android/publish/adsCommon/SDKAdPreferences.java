/*
 * Stand-in for the ad SDK's ad preferences. Ad services are not rebuilt here: the preferences are
 * taken and dropped.
 */
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {

	public enum Gender { MALE }

	public SDKAdPreferences setAge(int age) {
		return this;
	}

	public SDKAdPreferences setGender(Gender gender) {
		return this;
	}
}
