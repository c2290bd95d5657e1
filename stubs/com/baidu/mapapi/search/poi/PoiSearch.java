package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu POI search, whose map service can't be had: every query is answered,
 * on the main thread, with RESULT_NOT_FOUND.
 */
public class PoiSearch {
	private OnGetPoiSearchResultListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	private boolean notFound() {
		final PoiResult result = new PoiResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		return handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onGetPoiResult(result);
			}
		});
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		return notFound();
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		return notFound();
	}

	public void destroy() {
		listener = null;
	}
}
