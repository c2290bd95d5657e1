package com.amap.api.services.geocoder;

/**
 * Stands in for the AMap geocode SDK's (obfuscated) address component: a() is the city.
 */
public class g {
	String city;

	public String a() {
		return city;
	}
}
