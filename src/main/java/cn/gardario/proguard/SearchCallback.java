package cn.gardario.proguard;

import android.os.Message;

import cn.gardario.vui.service.ReminderProvider;
import cn.gardario.vui.service.ResultHandler;

/**
 * Turns service calls into messages for SearchHandler2. searchSong is a song search (code 1),
 * searchArtist an artist search (code 2), searchRandom a random search (code 0) capped at count. Album is
 * never set, so it stays null.
 */
final class SearchCallback implements ReminderProvider {

	@Override
	public void searchSong(String title, String artist, String keyword,
			int maxCount, ResultHandler callback) {
		SearchRequest request = new SearchRequest(mDataModel);
		request.keyword = keyword;
		request.title = title;
		request.artist = artist;
		request.maxCount = maxCount;
		request.callback = callback;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = request;
		mDataModel.handler.sendMessage(msg);
	}
	
	@Override
	public void searchArtist(String artist, int maxCount, ResultHandler callback) {
		SearchRequest request = new SearchRequest(mDataModel);
		// Title and keyword are empty because an artist search uses only the artist.
		request.keyword = "";
		request.title = "";
		request.artist = artist;
		request.maxCount = maxCount;
		request.callback = callback;
		Message msg = new Message();
		msg.what = 2;
		msg.obj = request;
		mDataModel.handler.sendMessage(msg);
	}
	
	@Override
	public void clear() {

	}
	@Override
	public void searchRandom(int count, ResultHandler handler) {
		SearchRequest request = new SearchRequest(mDataModel);
		request.keyword = "";
		request.title = "";
		request.artist = "";
		request.maxCount = count;
		request.callback = handler;
		Message msg = new Message();
		msg.what = 0;
		msg.obj = request;
		mDataModel.handler.sendMessage(msg);
	}
	final MediaDataModel mDataModel;
	
	SearchCallback(MediaDataModel param) {
		mDataModel = param;
	}
}
