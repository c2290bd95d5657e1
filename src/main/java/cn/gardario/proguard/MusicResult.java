package cn.gardario.proguard;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A music request: intent is its code (SEARCH_SONG, SEARCH_ARTIST, SEARCH_RANDOM,
 * SEARCH_BILLBOARD); musicData the tracks the cloud found, if any.
 */
public class MusicResult extends SessionRequest {
	public String intent;
	public String keyword;
	public String song;
	public String artist;
	public String album;
	public String answer;
	public String vendor;
	public String url;
	public String sourceName;
	public JSONArray musicData;

	@Override
	protected void readIntent(JSONObject intentJson, JSONObject json) {
		intent = service;
		keyword = value(intentJson, "keyword");
		song = value(intentJson, "song");
		artist = value(intentJson, "artist");
		album = value(intentJson, "album");
		vendor = value(intentJson, "vendor");
		url = value(intentJson, "url");
		answer = answerText;
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			musicData = data.optJSONArray("result");
			sourceName = data.optString("source", null);
		}
	}
}
