package com.amap.api.services.poisearch;

/**
 * Stands in for the AMap POI SDK's (obfuscated) query: keyword, category and city.
 */
public class g {
	String query;
	String category;
	String city;

	public g(String query, String category, String city) {
		this.query = query;
		this.category = category;
		this.city = city;
	}
}
