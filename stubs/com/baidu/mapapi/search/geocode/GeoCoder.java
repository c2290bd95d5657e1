package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu geocoder, whose map service can't be had: every query is answered,
 * on the main thread, with RESULT_NOT_FOUND.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		return handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onGetGeoCodeResult(result);
			}
		});
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		return handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onGetReverseGeoCodeResult(result);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
