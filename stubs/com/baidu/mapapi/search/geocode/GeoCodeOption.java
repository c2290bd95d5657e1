package com.baidu.mapapi.search.geocode;

/**
 * Stands in for the Baidu geocode SDK's query: an address in a city.
 */
public class GeoCodeOption {
	String city;
	String address;

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}
}
