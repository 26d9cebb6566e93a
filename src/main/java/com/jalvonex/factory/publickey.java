/*
 * Supplies fixed ad unit, developer and application identifier strings plus a banner gravity
 * constant, all through static methods that keep no state.
 */
package com.jalvonex.factory;

import android.view.Gravity;

public class publickey {

	public static String getCpKey() {
	return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	}

	public static String getBannerKey() {
		return "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	}
	public static String getDeveloperID() {
		return "YOUR_DEVELOPER_ID";

	}
	public static String getApplicationID() {
		return "YOUR_APPLICATION_ID";

	}
	/**
	 * strLocation is fixed to "b", and equal string literals are the same interned object, so the
	 * == test matches and the result is Gravity.BOTTOM.
	 */
	public static int getbannerlocation() {

		String strLocation="b";

		int rtInt=Gravity.TOP;

		if(strLocation=="t")
		{
			rtInt=Gravity.TOP;
		}
		else if(strLocation=="b")
		{
			rtInt=Gravity.BOTTOM;
		}
		else if(strLocation=="l")
		{
			rtInt=Gravity.LEFT;
		}
		else if(strLocation=="r")
		{
			rtInt=Gravity.RIGHT;
		}
		return rtInt;
	}

}
