package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.List;

import map.Place;

/**
 * Stands in for the AMap POI search, whose map service can't be had: a search looks up the
 * stand-in place data (map.Place), by keyword (else category) in the city, or nearest first within
 * the bound, and is answered on the main thread with code 0 (an empty list when nothing matches).
 */
public class PoiSearch {
	private f listener;
	private g query;
	private h bound;

	public PoiSearch(Context context, g query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(f listener) {
		this.listener = listener;
	}

	public void setBound(h bound) {
		this.bound = bound;
	}

	public void searchPOIAsyn() {
		String keyword = query.query == null || query.query.length() == 0 ? query.category : query.query;
		List places = bound == null ? Place.inCity(query.city, keyword) : Place.nearby(
				bound.center.getLatitude(), bound.center.getLongitude(), keyword, bound.radius);
		final c result = new c();
		for (int i = 0; i < places.size(); i++) {
			Place p = (Place) places.get(i);
			PoiItem item = new PoiItem(String.valueOf(i), new LatLonPoint(p.latitude, p.longitude), p.name, p.address);
			item.setCityName(p.city);
			result.pois.add(item);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.a(result, 0);
			}
		});
	}
}
