package com.amap.api.services.geocoder;

/**
 * Stands in for the AMap geocode SDK's (obfuscated) reverse geocode result: a() is the address
 * component, b() the formatted address.
 */
public class h {
	g component;
	String address;

	public g a() {
		return component;
	}

	public String b() {
		return address;
	}
}
