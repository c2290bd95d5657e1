/*
 * Holds one search's parameters and result callback, carried as a Message object to
 * SearchHandler2.
 */
package cn.gardario.proguard;

import cn.gardario.vui.service.ResultHandler;

class SearchRequest {
	String title;
	String artist;
	String album;
	String keyword;
	int maxCount;
	ResultHandler callback;
	final MediaDataModel mDataModel;

	SearchRequest(MediaDataModel param) {
		mDataModel = param;
	}
}
