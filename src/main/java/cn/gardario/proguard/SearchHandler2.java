/*
 * Runs queued search requests on its looper thread, mapping each message code to a search type
 * before calling searchMedia, which blocks that thread until the search ends.
 */
package cn.gardario.proguard;

import android.os.Handler;
import android.os.Message;

final class SearchHandler2 extends Handler {
	@Override
	public void handleMessage(Message msg) {
		String type = null;
		SearchRequest request = (SearchRequest) msg.obj;
		// the message code selects the kind of search
		switch (msg.what) {
		case 0:
			type = "SEARCH_RANDOM";
			break;
		case 1:
			type = "SEARCH_SONG";
			break;
		case 2:
			type = "SEARCH_ARTIST";
			break;
		case 3:
			type = "SEARCH_ALBUM";
			break;

		// Any other code leaves type null, which queryLocalTracks handles as a random search.
		default:
			break;
		}
		mDataModel.searchMedia(type, request.title, request.artist, request.album, request.keyword, request.maxCount, request.callback);
		
	}
	final MediaDataModel mDataModel;
	SearchHandler2(MediaDataModel param) {
		mDataModel = param;
	}
}
