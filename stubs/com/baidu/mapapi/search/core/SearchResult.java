package com.baidu.mapapi.search.core;

/**
 * Stands in for the Baidu search SDK's result base: error is null on success.
 */
public class SearchResult {
	public enum ERRORNO {
		RESULT_NOT_FOUND, NETWORK_ERROR
	}

	public ERRORNO error;
}
