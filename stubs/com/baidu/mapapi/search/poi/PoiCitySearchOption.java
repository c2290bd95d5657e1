package com.baidu.mapapi.search.poi;

/**
 * Stands in for the Baidu POI SDK's in-city query.
 */
public class PoiCitySearchOption {
	String city;
	String keyword;

	public PoiCitySearchOption city(String city) {
		this.city = city;
		return this;
	}

	public PoiCitySearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}
}
