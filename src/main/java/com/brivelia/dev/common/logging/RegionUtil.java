/*
 * Answers location queries (country, region, city, area, isp, ip) from CacheStore. On a cache miss
 * it starts a RegionLookupTask and returns the empty value at once, so a result appears only on a
 * call made after the task has filled the cache.
 */
package com.brivelia.dev.common.logging;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.bootstrap.LoadCallback;
import com.brivelia.player.StringIds;
import com.brivelia.dev.common.cache.CacheStore;

/** 地域信息 工具 类 **/
public class RegionUtil {

	/**
	 * Written by RegionLookupTask. queryLocation reads a local variable of the same name, not this
	 * field.
	 */
	public static String lastValue;

	public static String getCountry(Context context) {
		return queryLocation(context, "country", null);
	}

	public static String getProvince(Context context, LoadCallback callback) {
		String v = queryLocation(context, "region", callback);
		// With a cold cache this returns the default_province string; once a later call finds the
		// region cached, it returns the real value.
		if (TextUtils.isEmpty(v)) {
			return context.getString(StringIds.default_province);
		}
		return v;
	}

	private static String queryLocation(Context context, String key, LoadCallback callback) {
		String lastValue = CacheStore.get(key);
		if (TextUtils.isEmpty(lastValue)) {
			TaskExecutor.execute(new RegionLookupTask(key, callback));
		} else {
			if (callback != null) {
				callback.onComplete();
			}
		}
		return lastValue;
	}

	public static String getCity(Context context) {
		return queryLocation(context, "city", null);
	}

	public static String getArea(Context context) {
		return queryLocation(context, "area", null);
	}

	public static String getRegion(Context context) {
		return getProvince(context, null);
	}

	public static String getIsp(Context context) {
		return queryLocation(context, "isp", null);
	}

	public static String getIp(Context context) {
		return queryLocation(context, "ip", null);
	}

}
