package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import map.Place;

/**
 * Stands in for the Baidu location client, which can't be had: start() reports the platform's
 * last known network or GPS fix, with the city and address of the nearest stand-in place
 * (map.Place) (no fix: no report, and the caller's timeout applies).
 */
public class LocationClient {
	private Context context;
	private BDLocationListener listener;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		try {
			last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (last == null)
				last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			last = null;
		}
		if (last == null)
			return;
		final BDLocation fix = new BDLocation(last.getLatitude(), last.getLongitude());
		Place near = Place.nearest(last.getLatitude(), last.getLongitude());
		if (near != null) {
			fix.city = near.city;
			fix.address = near.address;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onReceiveLocation(fix);
			}
		});
	}

	public void stop() {
	}
}
