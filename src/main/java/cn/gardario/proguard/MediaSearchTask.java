/*
 * Runs one media search: it queries the app's media table by search type and falls back to an
 * online music lookup when nothing matches locally. It then reports the list with a status code to
 * a ResultHandler. doInBackground and onPostExecute only cast and forward to searchInBackground
 * and onResultReady. Cancellation is checked between stages, so a cancelled task returns null and
 * never reaches the callback.
 */
package cn.gardario.proguard;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cn.gardario.common.net.DefaultHttpRequest;
import cn.gardario.vui.modes.TrackInfo;
import cn.gardario.vui.service.ResultHandler;

import java.util.ArrayList;
import java.util.List;

public class MediaSearchTask extends AsyncTask {

	private Context context = null;
	private ResultHandler callback;
	private int emptyCode = -102000;
	public MediaSearchTask(MediaDataModel dataModel, Context context) {
		super();
		mDataModel = dataModel;
		this.context = context;
	}
	
	/**
	 * Builds a WHERE clause from the search type and reads every matching row in cursor order, but
	 * keeps at most maxCount tracks; a maxCount of 0 or below gives an empty list.
	 */
	private ArrayList queryLocalTracks(String type, String title, String artist, String album, String keyword, int maxCount){
		int size = 0;
		String selection = "";
		String[] selectionArgs = null;
		ArrayList tracks = new ArrayList();
		// A null type is handled like SEARCH_RANDOM, and " 1=1" matches every row.
		if (type == null || type.equals("SEARCH_RANDOM")) { 
			selection = " 1=1";
	    } else if (type.equals("SEARCH_SONG")) { 
	    	// With no title the keyword is substring-matched against titles; with a title but no
	    	// artist the title is; only title plus artist uses exact equality. Example: title
	    	// "Sky" and artist "" give media_title LIKE "%Sky%".
	    	if(title == null || title.equals("")){
	    		selection = "media_title LIKE ? ";
	    		selectionArgs = new String[] { "%"+keyword+"%"};
	    	}else{
	    		if(artist == null || artist.equals("")){
	    			selection = "media_title LIKE ? ";
	    			selectionArgs = new String[] {"%"+ title +"%"};
	    		}else{
	    			selection = "media_artist=? AND media_title=?";
	    			selectionArgs = new String[] { artist, title };
	    		}
	    	}
	    	
		} else if (type.equals("SEARCH_ARTIST")) {
			selection = "media_artist=?";
			// String.valueOf turns a null artist into the text "null" rather than a null argument;
			// the album case below does the same.
			selectionArgs = new String[] { String.valueOf(artist) };
		}else if ("SEARCH_ALBUM".equals(type)) {
			selection = "media_album=?";
			selectionArgs = new String[] { String.valueOf(album) };
		}
	    Cursor cursor = mDataModel.database.queryMedia(null, selection, selectionArgs, null);
	    if(cursor != null){
	    	while(cursor.moveToNext()){
	    		TrackInfo track = new TrackInfo();
	    		
	    		// Positions 2, 3, 4 and 6 hold title, artist, album and url; duration is not read
	    		// and is set to 0.
	    		track.setTitle(cursor.getString(2));
	    		String artistName = cursor.getString(3);
	    		// The media store's unknown marker is replaced by a fixed display label; albums
	    		// get the same treatment below.
	    		if(artistName.equals(MediaStore.UNKNOWN_STRING)){
	    			artistName = "\u672a\u77e5\u827a\u672f\u5bb6";
	    		}
	    		track.setArtist(artistName);
	    		String albumName = cursor.getString(4);
	    		if(albumName.equals(MediaStore.UNKNOWN_STRING)){
	    			albumName = "\u672a\u77e5\u4e13\u8f91";
	    		}
	    		track.setAlbum(albumName);
	    		track.setDuration(0);
	    		track.setUrl(cursor.getString(6));
	    		// Rows past maxCount are still iterated but dropped: with maxCount 3 and 10 rows,
	    		// the first 3 are kept.
	    		if(size < maxCount){
	    			size = size+1;
	    			tracks.add(track);
	    		}
	    	}
	    	cursor.close();
	    }
		return tracks;
	}

	protected List searchInBackground(String... params) {
		// Only a null or empty array is rejected; all six indices read below must be present, and
		// searchMedia always supplies them.
		if (params == null || params.length <= 0)
			return null;
		
		String type = params[0];
		String title = params[1];
		String artist = params[2];
		String album = params[3];
		String keyword = params[4];
		int maxCount = Integer.parseInt(params[5]);
		if(isCancelled()){
			return null;
		}else{
			ArrayList tracks = queryLocalTracks(type, title, artist, album, keyword, maxCount);
			if(isCancelled()){
				return null;
			}else{
				// nothing found locally: fall back to the online music search
				if(tracks == null || tracks.size() == 0){
					// The URL is built from the type, keyword, title, artist and count; the list
					// parsed from the response replaces the empty local result.
					String urlString = MusicUtil.buildMusicUrl("MUSIC_VENDOR_VOICEDRAGON", type, keyword, title, artist, maxCount);
					try {
						// Ten-second request timeout. On failure the empty list is returned and
						// onResultReady reports -102013.
						String content = DefaultHttpRequest.getHttpResponse(urlString, "GET", 10000);
						tracks = MusicUtil.getMusicTracks("MUSIC_VENDOR_VOICEDRAGON", content);
					} catch (Exception e) {
						e.printStackTrace();
						emptyCode = -102013;
					}
				}
				if(isCancelled()){
					return null;
				}else{
					return tracks;
				}
			}
		}
	}
	
	public void setCallback(ResultHandler callback) {
		this.callback = callback;
	}

	/**
	 * An empty or null result reports -102000 (-102013 if the online request failed), anything
	 * else code 0. Nothing is reported once the
	 * task is cancelled.
	 */
	protected void onResultReady(List result) {
		super.onPostExecute(result);
		if (callback != null && !isCancelled()) {
			if (result != null && result.size() > 0) {
				callback.handle(result, LocationError.fromCode(0));
			} else {
				callback.handle(result, LocationError.fromCode(emptyCode));
			}
		}
	}
	@Override
	protected Object doInBackground(Object[] params) {
		return searchInBackground((String[]) params);
	}
	@Override
	protected void onPostExecute(Object result) {
		onResultReady((List) result);
	}
	final MediaDataModel mDataModel;
}
