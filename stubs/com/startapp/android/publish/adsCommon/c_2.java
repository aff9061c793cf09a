/*
 * Stand-in for the ad SDK's ad preferences. Ad services are not rebuilt here: the preferences are
 * taken and dropped.
 */
package com.startapp.android.publish.adsCommon;

public class c_2 {

	public enum a { MALE }

	public c_2 a(int age) {
		return this;
	}

	public c_2 a(a gender) {
		return this;
	}
}
