/*
 * Fetches the advert list for a key from the VOD server and keeps only entries allowed in the
 * device's city. loadAdvertList fills in the channel and version code and delegates to
 * fetchAdvertList. That method does a blocking HTTP GET, parses the "data" array, and filters each
 * element with isAreaAllowed before wrapping it in an AdvertEntity. Any failure during parsing
 * stops the loop, and the list built so far is returned, so callers get an empty or partial list,
 * not null.
 */
package com.brivelia.common.advert;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.http.HttpClient2;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.RegionUtil;
import com.brivelia.serverconfig.model.ServerConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertLoader {
	
	public static ArrayList loadAdvertList(Context context, String key) {		
		return fetchAdvertList(context, key, AppUtils.getChannel(context), AppUtils.getVersionCode(context));		
	}
	
	public static ArrayList fetchAdvertList(Context context, String key, String channel, int version){
		ArrayList list = new ArrayList();
		String url = null;
		String fetchedJson = null;
		// The version is turned into a string so every placeholder is %s; the base URL comes from
		// ServerConfig.
		url = String.format(ServerConfig.getInstance(context).getServerVod() + "/api3.0/advertise.action?channel=%s&version=%s&key=%s", channel, version + "", key);
		fetchedJson = HttpClient2.get(url);
		try{
			// The cheap substring check skips parsing for empty or plainly unrelated responses;
			// getJSONArray still throws into the catch if "data" is not an array.
			if(!TextUtils.isEmpty(fetchedJson) && fetchedJson.contains("data")) {
				JSONObject object = new JSONObject(fetchedJson);
				JSONArray entity = object.getJSONArray("data");
				if (entity != null && entity.length() > 0) {
					AdvertEntity adentity = null;
					for (int i = 0; i < entity.length(); i++) {
						// A non-object element yields null here, and the resulting exception ends
						// the loop with the entries collected so far.
						JSONObject obj = entity.optJSONObject(i);
						if (isAreaAllowed(context, obj.optString("openAreas"), obj.optString("shieldAreas"))) {
							Log.d("zip", "i==" + i);
							adentity = new AdvertEntity(obj);
							list.add(adentity);
						}
					
					}
				}
			}
		} catch (final Throwable e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * An empty openAreas or "0" allows every city; otherwise the city must contain one
	 * comma-separated entry as a substring. Any shieldAreas entry found in the city rejects the
	 * advert even if it was opened, e.g. open "A,B", shield "B", city containing "B" gives false.
	 */
	private static boolean isAreaAllowed(Context context, String openAreas, String shieldAreas) {
		boolean openResult = false;
		if (!TextUtils.isEmpty(openAreas) && !TextUtils.equals(openAreas, "0")) {
			String[] ss = openAreas.split("\\,");
			for (int i = 0; i < ss.length; i++) {
				if (RegionUtil.getCity(context).indexOf(ss[i]) != -1) {
					openResult = true;
					break;
				}
			}
		} else {
			openResult = true;
		}
		if (!TextUtils.isEmpty(shieldAreas)) {
			String[] ss = shieldAreas.split("\\,");
			for (int i = 0; i < ss.length; i++) {
				if (RegionUtil.getCity(context).indexOf(ss[i]) != -1) {
					return false;
				}
			}
		}
		return openResult;
	}

}
