package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the AMap geocoder, whose map service can't be had: every query is answered, on
 * the main thread, with code 0 and nothing found.
 */
public class GeocodeSearch {
	private f listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(f listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.a(new b_2(), 0);
			}
		});
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.a(new h(), 0);
			}
		});
	}
}
