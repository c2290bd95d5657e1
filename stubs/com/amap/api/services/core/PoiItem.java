package com.amap.api.services.core;

/**
 * Stands in for the AMap search SDK's place.
 */
public class PoiItem {
	private String poiId;
	private String title;
	private String snippet;
	private String tel;
	private String typeDes;
	private String cityName;
	private LatLonPoint point;

	public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
		this.poiId = poiId;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public String getPoiId() {
		return poiId;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getTel() {
		return tel;
	}

	public String getTypeDes() {
		return typeDes;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityName() {
		return cityName;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
