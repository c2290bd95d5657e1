package com.brivelia.dev.common.base;

import android.app.Application;

import com.brivelia.dev.common.cache.CacheStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the library's app-wide state once the application is created: the key-value store and
 * the image loader that its dialogs use.
 */
class AppInitializer {

	static void init(Application app) {
		CacheStore.init(app);
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
		}
	}
}
