package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stands in for the AMap geocode SDK's found address.
 */
public class GeocodeAddress {
	String formatAddress;
	String city;
	LatLonPoint point;

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getCity() {
		return city;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
