package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu geocode SDK's reverse result.
 */
public class ReverseGeoCodeResult extends SearchResult {
	String address;
	String businessCircle;
	LatLng location;

	public String getAddress() {
		return address;
	}

	public String getBusinessCircle() {
		return businessCircle;
	}

	public LatLng getLocation() {
		return location;
	}
}
