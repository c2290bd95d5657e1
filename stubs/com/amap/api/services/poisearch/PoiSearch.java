package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the AMap POI search, whose map service can't be had: every search is answered,
 * on the main thread, with code 0 and nothing found.
 */
public class PoiSearch {
	private f listener;

	public PoiSearch(Context context, g query) {
	}

	public void setOnPoiSearchListener(f listener) {
		this.listener = listener;
	}

	public void setBound(h bound) {
	}

	public void searchPOIAsyn() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.a(new c(), 0);
			}
		});
	}
}
