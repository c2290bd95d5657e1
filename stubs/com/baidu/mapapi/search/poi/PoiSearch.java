package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

import map.Place;

/**
 * Stands in for the Baidu POI search, whose map service can't be had: queries search the stand-in
 * place data (map.Place), by keyword in a city or nearest first around a point, and are answered on
 * the main thread; RESULT_NOT_FOUND when nothing matches.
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

	private boolean answer(List places) {
		final PoiResult result = new PoiResult();
		for (int i = 0; i < places.size(); i++) {
			Place p = (Place) places.get(i);
			PoiInfo poi = new PoiInfo();
			poi.uid = String.valueOf(i);
			poi.name = p.name;
			poi.city = p.city;
			poi.address = p.address;
			poi.location = new LatLng(p.latitude, p.longitude);
			result.getAllPoi().add(poi);
		}
		if (places.isEmpty())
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
		return answer(Place.inCity(option.city, option.keyword));
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		return answer(Place.nearby(option.location.latitude, option.location.longitude, option.keyword,
				option.radius));
	}

	public void destroy() {
		listener = null;
	}
}
