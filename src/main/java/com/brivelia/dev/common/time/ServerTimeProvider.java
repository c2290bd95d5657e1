package com.brivelia.dev.common.time;

import android.content.Context;

import com.brivelia.dev.common.logging.AppUtils;

/**
 * The server's clock: the device clock plus the offset seen in the last server answer. The
 * offset is kept, so it holds across starts until a new answer updates it.
 */
public class ServerTimeProvider {

	private static long offset = Long.MIN_VALUE;

	public static long getTime(Context context) {
		if (offset == Long.MIN_VALUE) {
			offset = AppUtils.getPreferences(context, "extra").getLong("server_time_offset", 0);
		}
		return System.currentTimeMillis() + offset;
	}

	public static void updateServerTime(Context context, long serverTime) {
		offset = serverTime - System.currentTimeMillis();
		AppUtils.getPreferences(context, "extra").edit().putLong("server_time_offset", offset).commit();
	}
}
