/*
 * Fetches JSON text through HttpStringUtil and parses it into beans for the home screen.
 * loadMainData turns the blocks and items arrays under data into lists of BlockBean and
 * ChannelBean keyed by those names; loadStartPic returns the string under data. Both return null
 * when the response is empty or parsing fails, and catch exceptions rather than throwing them.
 */
package com.brivelia.sport.main;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.sport.util.HttpStringUtil;
import com.brivelia.sport.util.SportLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainBiz {

	public static Map loadMainData(Context ctx) {
		SportLog.error("MainBiz", "parseMainData");
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsHome.action", null);
		// Stays null unless the response has a data key; when data lacks blocks or items, that key
		// is simply absent from the map.
		Map map = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("data")) {
					map = new HashMap<String, Object>();
					JSONObject objectData = jsonObject.getJSONObject("data");
					if (objectData.has("blocks")) {
						JSONArray blocks = objectData.getJSONArray("blocks");
						List list = new ArrayList<BlockBean>();
						for (int i = 0; i < blocks.length(); i++) {
							// An element that is not an object fails the cast, and the catch below
							// then discards the whole map, not just that entry. Missing fields do
							// not throw, since optString returns a default.
							JSONObject data = (JSONObject) blocks.opt(i);
							BlockBean blockBean = new BlockBean();
							blockBean.setTitle(data.optString("title"));
							blockBean.setAction(data.optString("action"));
							blockBean.setValue(data.optString("value"));
							blockBean.setBg(data.optString("bg"));
							list.add(blockBean);
						}
						map.put("blocks", list);
					}

					if (objectData.has("items")) {
						JSONArray blocks = objectData.getJSONArray("items");
						List list = new ArrayList<ChannelBean>();
						for (int i = 0; i < blocks.length(); i++) {
							JSONObject data = (JSONObject) blocks.opt(i);
							ChannelBean bean = new ChannelBean();
							bean.setTitle(data.optString("title"));
							bean.setAction(data.optString("action"));
							bean.setValue(data.optString("value"));
							bean.setLabel(data.optString("label"));
							list.add(bean);
						}
						map.put("items", list);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Any failure resets the map, so lists built before the error are never returned.
				map = null;
			} catch (Exception e) {
				e.printStackTrace();
				map = null;
			}
		}
		return map;
	}

	public static String loadStartPic(Context ctx) {

		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsstartpic.action", null);
		String picUrl = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("data")) {
					picUrl = jsonObject.getString("data");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return picUrl;
	}

}
