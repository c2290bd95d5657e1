package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stands in for the AMap geocode SDK's reverse query.
 */
public class RegeocodeQuery {
	LatLonPoint point;
	float radius;
	String latLonType;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
		this.radius = radius;
		this.latLonType = latLonType;
	}
}
