package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

import map.Place;

/**
 * Stands in for the AMap geocoder, whose map service can't be had: a place name in a city is looked
 * up in the stand-in place data (map.Place) and a point gets the city and address of the nearest
 * place, on the main thread with code 0 (nothing found: an empty list or no address).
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
		final b_2 result = new b_2();
		List found = Place.inCity(query.city, query.locationName);
		for (int i = 0; i < found.size(); i++) {
			Place p = (Place) found.get(i);
			GeocodeAddress address = new GeocodeAddress();
			address.formatAddress = p.address;
			address.city = p.city;
			address.point = new LatLonPoint(p.latitude, p.longitude);
			result.addresses.add(address);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.a(result, 0);
			}
		});
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		final h result = new h();
		Place p = Place.nearest(query.point.getLatitude(), query.point.getLongitude());
		if (p != null) {
			result.component = new g();
			result.component.city = p.city;
			result.address = p.address;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.a(result, 0);
			}
		});
	}
}
