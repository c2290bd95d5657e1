package com.baidu.mapapi.search.geocode;

/**
 * Stands in for the Baidu geocode SDK's listener.
 */
public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
