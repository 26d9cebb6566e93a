package com.jalvonex.factory;

import android.app.Activity;

/**
 * Stand-in for the ad service (stubs/): shows no ads and no rate prompt. MainActivity calls
 * both methods from onCreate.
 */
public class gpadmobfactory {

	public static void setFullWindows(Activity activity) {
	}

	public static void showRate(Activity activity) {
	}
}
