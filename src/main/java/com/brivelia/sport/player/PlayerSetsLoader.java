/*
 * Downloads the list of sets for a program identified by uuid and turns the JSON reply into
 * VarietySet objects, each holding its PlayUrl sources. Both public fetchers send the same request
 * through HttpStringUtil.requestText and then hand the text to parsePlaySets. They differ only in
 * the second parameter: pageNo=1 versus vid. Each returns null when uuid is empty, when the reply
 * is empty, when parsing throws, or when the reply has no "data" key.
 */
package com.brivelia.sport.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.sport.browse.bean.PlayUrl;
import com.brivelia.sport.util.HttpStringUtil;
import com.brivelia.sport.util.SportLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerSetsLoader {

	/**
	 * fetch play sets
	 * 
	 * @param uuid
	 * @return
	 */
	public static List fetchPlaySets(Context context, String uuid) {

		// Stays null on every failure path, so callers must treat null as meaning no sets.
		List list = null;
		if (TextUtils.isEmpty(uuid)) {
			Log.e("PlayerBiz", "<<<===== =====>>>");
		} else {
			String url = "http://cdn.media-api.example/api3.0/videovolume.action";
			NameValuePair[] params = new NameValuePair[] { new BasicNameValuePair("uuid", uuid),
					new BasicNameValuePair("pageNo", "1") };

			String result = HttpStringUtil.requestText(url, params);
			if (!TextUtils.isEmpty(result)) {
				try {
					list = parsePlaySets(result);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * fetch play sets
	 * 
	 * @param uuid
	 * @param vid
	 * @return
	 */
	public static List fetchPlaySetsForVideo(Context context, String uuid, String vid) {

		List list = null;
		if (TextUtils.isEmpty(uuid)) {
			Log.e("PlayerBiz", "<<<===== =====>>>");
		} else {
			String url = "http://cdn.media-api.example/api3.0/videovolume.action";
			// Unlike fetchPlaySets, no page number is sent, and vid is passed as given.
			NameValuePair[] params = new NameValuePair[] { new BasicNameValuePair("uuid", uuid),
					new BasicNameValuePair("vid", vid) };

			String result = HttpStringUtil.requestText(url, params);
			if (!TextUtils.isEmpty(result)) {
				try {
					list = parsePlaySets(result);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * parse play sets
	 * 
	 * @param source
	 * @return
	 */
	private static List parsePlaySets(String source) throws JSONException {
		SportLog.info("PlayerBiz", source);
		List list = null;
		JSONObject jsonObject = new JSONObject(source);
		// Without a "data" key the result is null rather than an empty list. An empty "data" array
		// gives an empty list.
		if (jsonObject.has("data")) {
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			list = new ArrayList<VarietySet>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.optJSONObject(i);
				VarietySet playSet = new VarietySet();
				// Each key is optional. A missing idx, name or urls leaves that field at whatever
				// a new VarietySet holds.
				if (jsonObject1.has("idx")) {
					playSet.setIndex(jsonObject1.getInt("idx"));
				}
				if (jsonObject1.has("name")) {
					playSet.setName(jsonObject1.getString("name"));
				}
				if (jsonObject1.has("urls")) {
					List<PlayUrl> playUrls = new ArrayList<PlayUrl>();
					JSONArray jsonArray1 = jsonObject1.getJSONArray("urls");
					for (int j = 0; j < jsonArray1.length(); j++) {
						JSONObject jsonObject2 = jsonArray1.optJSONObject(j);
						PlayUrl playUrl = new PlayUrl();
						if (jsonObject2.has("site")) {
							playUrl.setSite(jsonObject2.getString("site"));
						}
						// a link may hold several fragments joined by '#'
						if (jsonObject2.has("link")) {
							String url = jsonObject2.getString("link");
							SportLog.error("PlayerBiz", url);
							if (url.contains("#")) {
								// Example: "a#b#c" gives three links. String.split drops trailing
								// empty pieces, so "a#b#" gives two links, while a leading "#"
								// produces an empty first link.
								playUrl.setLinks(url.split("#"));
							} else {
								playUrl.setLinks(new String[] { url });
							}
						}
						playUrls.add(playUrl);
					}

					playSet.setUrls(playUrls);
				}

				list.add(playSet);
			}
		}
		return list;
	}

}
