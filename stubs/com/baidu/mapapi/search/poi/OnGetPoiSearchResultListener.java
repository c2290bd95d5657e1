package com.baidu.mapapi.search.poi;

/**
 * Stands in for the Baidu POI SDK's listener.
 */
public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);
}
