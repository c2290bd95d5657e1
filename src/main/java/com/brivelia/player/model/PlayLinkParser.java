/*
 * Turns a JSON document, given directly or read from a cache file, into a list of VideoUrl
 * entries, one per element of its playlinkmap array.
 */
package com.brivelia.player.model;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.player.parse.CacheUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayLinkParser {
	
	public static ArrayList loadPlayLinks(Context context, String cachePath) {
    	String info = CacheUtils.readCache(context, cachePath);
		if (!TextUtils.isEmpty(info)) {
    		return parsePlayLinks(info);
    	} else {
    		return null;
    	}
    }
    
    public static ArrayList parsePlayLinks(String jsonString) {
    	ArrayList playLinks = null;
    	if (!TextUtils.isEmpty(jsonString)) {
    		try {
				JSONObject json = new JSONObject(jsonString);
				JSONArray datas = json.optJSONArray("playlinkmap");
				// The list is created only after the text parses as JSON, so unparsable input
				// returns null while valid JSON without playlinkmap returns an empty list.
				playLinks = new ArrayList();
				if(datas != null && datas.length() > 0) {
					for (int i = 0; i < datas.length(); i++) {
						JSONObject videoObject = datas.optJSONObject(i);
						int q = videoObject.optInt("qxd");
						int s = videoObject.optInt("start");
						int e = videoObject.optInt("end");
						JSONArray infos = videoObject.optJSONArray("urllist");
						String playLink = null;
						// Only the first urllist entry's link is used; missing qxd, start or end
						// become 0 through optInt, and with no urllist the url stays null.
						JSONObject playLinkInfo = infos != null ? infos.optJSONObject(0) : null;
						if (playLinkInfo != null){
							playLink = playLinkInfo.optString("link");
						}
						VideoUrl url = new VideoUrl();
						url.quality = q;
						url.start = s;
						url.end = e;
						url.url = playLink;
						playLinks.add(url);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
    	}
		return playLinks;
    }
}
