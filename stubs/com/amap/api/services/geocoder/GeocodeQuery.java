package com.amap.api.services.geocoder;

/**
 * Stands in for the AMap geocode SDK's query: a place name in a city.
 */
public class GeocodeQuery {
	String locationName;
	String city;

	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;
	}
}
