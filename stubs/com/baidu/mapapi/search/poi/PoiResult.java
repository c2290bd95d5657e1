package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu POI SDK's result.
 */
public class PoiResult extends SearchResult {
	private List pois = new ArrayList();

	public List getAllPoi() {
		return pois;
	}
}
