package com.brivelia.dev.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Small app-wide key-value store. Values live in memory and, once init has been given a context,
 * are also kept in the preferences file "cache_store" across starts. A missing key reads as "".
 */
public class CacheStore {

	private static final Map<String, String> values = new HashMap<String, String>();
	private static SharedPreferences prefs;

	public static synchronized void init(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("cache_store", Context.MODE_PRIVATE);
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			values.put(e.getKey(), String.valueOf(e.getValue()));
		}
	}

	public static synchronized String get(String key) {
		return getString(key, "");
	}

	public static synchronized String getString(String key, String def) {
		String v = values.get(key);
		return v == null ? def : v;
	}

	public static synchronized void put(String key, String value) {
		values.put(key, value);
		if (prefs != null) {
			prefs.edit().putString(key, value).commit();
		}
	}

	public static int getInt(String key) {
		try {
			return Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void putInt(String key, int value) {
		put(key, String.valueOf(value));
	}

	public static boolean getBoolean(String key) {
		return Boolean.parseBoolean(get(key));
	}

	public static void putBoolean(String key, boolean value) {
		put(key, String.valueOf(value));
	}
}
