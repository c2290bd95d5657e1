// Stand-in for the SoManager native plug-in loader, which can't be had. Loading only keeps the
// context and reports completion; the getters ask the stand-in servers for what the plug-in
// looked up and hand it back as Bundles with the keys the callers read.
package com.brivelia.bootstrap;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivelia.dev.common.http.HttpClient2;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.serverconfig.model.ServerConfig;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SoManagerLoader {
	public static final String TAG = "SoManagerLoader";

	private static Context appContext;

	public static void loadSoManager(Context context, LoadCallback callback) {
		appContext = context.getApplicationContext();
		if (callback != null) {
			callback.onComplete();
		}
	}

	/** Upgrade info for this package and channel: vercode, url[], desc, md5, vername, must, icon. */
	public static Bundle getUpgradeInfo(Context context) {
		return fetchUpgrade(context, "?pkg=" + context.getPackageName() + "&channel=" + AppUtils.getChannel(context));
	}

	/** Upgrade info published for a channel, in the same keys. */
	public static Bundle getChannelUpgradeInfo(String channel) {
		return fetchUpgrade(appContext, "?channel=" + channel);
	}

	private static Bundle fetchUpgrade(Context context, String query) {
		Bundle b = new Bundle();
		if (context == null) {
			return b;
		}
		try {
			String ret = HttpClient2.get(ServerConfig.getInstance(context).getServerUpdate() + "/apinew/update.php" + query);
			if (!TextUtils.isEmpty(ret)) {
				JSONObject ob = new JSONObject(ret);
				b.putInt("vercode", ob.optInt("verCode"));
				JSONArray urls = ob.optJSONArray("apkurls");
				String[] list = new String[urls == null ? 1 : urls.length()];
				for (int i = 0; i < list.length; i++) {
					list[i] = urls == null ? ob.optString("apkurl") : urls.optString(i);
				}
				b.putStringArray("url", list);
				b.putString("desc", ob.optString("instruction"));
				b.putString("md5", ob.optString("apkmd5"));
				b.putString("vername", ob.optString("verName"));
				b.putBoolean("must", ob.optBoolean("must"));
				b.putString("icon", ob.optString("icon"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/** Where the device is, by its address: country, region, city, area, isp, ip. */
	public static Bundle getUserBundle() {
		Bundle b = new Bundle();
		try {
			String ret = HttpClient2.get("http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json&ip=");
			if (!TextUtils.isEmpty(ret)) {
				JSONObject ob = new JSONObject(ret);
				b.putString("country", ob.optString("country"));
				b.putString("region", ob.optString("province"));
				b.putString("city", ob.optString("city"));
				b.putString("area", ob.optString("district"));
				b.putString("isp", ob.optString("isp"));
				b.putString("ip", ob.optString("ip"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/** The weather of a city, each field of the answer as a string, with "cityid". */
	public static Bundle getWeatherInfo(String cityId, String pmMsg) {
		if (appContext == null) {
			return null;
		}
		try {
			String ret = HttpClient2.get(ServerConfig.getInstance(appContext).getServerVod() + "/api3.0/weather.action?cityid=" + cityId
					+ (pmMsg == null ? "" : "&pm=" + pmMsg));
			if (!TextUtils.isEmpty(ret)) {
				JSONObject ob = new JSONObject(ret);
				Bundle b = new Bundle();
				Iterator keys = ob.keys();
				while (keys.hasNext()) {
					String k = (String) keys.next();
					b.putString(k, ob.optString(k));
				}
				b.putString("cityid", cityId);
				return b;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
