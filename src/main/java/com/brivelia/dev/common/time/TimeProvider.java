package com.brivelia.dev.common.time;

import android.content.Context;

/**
 * The time analytics stamps its records with: the server's clock, as the database rows use.
 */
public class TimeProvider {

	public static long currentTime(Context context) {
		return ServerTimeProvider.getTime(context);
	}
}
