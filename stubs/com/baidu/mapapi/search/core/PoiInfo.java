package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu search SDK's place.
 */
public class PoiInfo {
	public enum POITYPE {
		POINT, BUS_STATION, SUBWAY_STATION
	}

	public String uid;
	public String name;
	public String phoneNum;
	public String postCode;
	public POITYPE type = POITYPE.POINT;
	public String city;
	public String address;
	public LatLng location;
}
