/*
 * Background step of RegionUtil's lookup. When SoManagerLoader's bundle contains the key, it
 * stores that value in RegionUtil.lastValue and copies every bundle entry into CacheStore. The
 * callback runs whether or not anything was found.
 */
package com.brivelia.dev.common.logging;

import android.os.Bundle;

import com.brivelia.bootstrap.LoadCallback;
import com.brivelia.bootstrap.SoManagerLoader;
import com.brivelia.dev.common.cache.CacheStore;

final class RegionLookupTask implements Runnable {
	final String key;
	final LoadCallback callback;

	RegionLookupTask(String key, LoadCallback callback) {
		this.key = key;
		this.callback = callback;
	}

	@Override
	public void run() {
		Bundle b = SoManagerLoader.getUserBundle();
		if (b != null && b.containsKey(key)) {
			RegionUtil.lastValue = b.getString(key);
			// put to cache
			for (String o : b.keySet()) {
				CacheStore.put(o, b.getString(o));
			}
		}
		if (callback != null) {
			callback.onComplete();
		}
	}
}
