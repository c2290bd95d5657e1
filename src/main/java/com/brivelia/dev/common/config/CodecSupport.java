package com.brivelia.dev.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivelia.dev.common.cache.CacheStore;

/**
 * Stored settings and caches of the library: the screen saver's last data and setting, and the
 * weather city id.
 */
public class CodecSupport {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("codec_support", Context.MODE_PRIVATE);
	}

	public static String getScreenSaverCache(Context context) {
		return prefs(context).getString("screen_saver_cache", null);
	}

	public static void saveScreenSaverCache(Context context, String json) {
		prefs(context).edit().putString("screen_saver_cache", json).commit();
	}

	/** The screen saver setting ("screenSaver_set"), or null when none was chosen. */
	public static String getScreenSaverTitle(Context context) {
		return CacheStore.getString("screenSaver_set", null);
	}

	public static String getCityId(Context context) {
		return prefs(context).getString("city_id", null);
	}

	public static void saveCityId(Context context, String cityId) {
		prefs(context).edit().putString("city_id", cityId).commit();
	}
}
