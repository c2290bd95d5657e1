// Stand-in for Umeng analytics' AnalyticsConfig (the served jars lack setChannel): keeps the channel
// and logs it.
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig {
	private static String channel;

	public static void setChannel(String name) {
		channel = name;
		Log.d("MobclickAgent", "channel " + channel);
	}
}
