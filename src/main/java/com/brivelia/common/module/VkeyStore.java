package com.brivelia.common.module;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reads the Vkey settings, kept as JSON in the preferences file "vkey" under "vkeys": per press
 * name ("singer", "double", "three") an object {"function": module, "apps": {name: {"appName",
 * "packageName"}}}.
 */
class VkeyStore {

	static HashMap<String, VkeyInfo> loadVkeyMap(Context context) {
		HashMap<String, VkeyInfo> map = new HashMap<String, VkeyInfo>();
		String json = context.getSharedPreferences("vkey", Context.MODE_PRIVATE).getString("vkeys", null);
		if (TextUtils.isEmpty(json)) {
			return map;
		}
		try {
			JSONObject root = new JSONObject(json);
			Iterator keys = root.keys();
			while (keys.hasNext()) {
				String name = (String) keys.next();
				JSONObject item = root.getJSONObject(name);
				VkeyInfo info = new VkeyInfo();
				info.mFunctionModule = item.optInt("function");
				JSONObject apps = item.optJSONObject("apps");
				if (apps != null) {
					Iterator appKeys = apps.keys();
					while (appKeys.hasNext()) {
						String appKey = (String) appKeys.next();
						JSONObject a = apps.getJSONObject(appKey);
						VkeyApp app = new VkeyApp();
						app.appName = a.optString("appName");
						app.packageName = a.optString("packageName");
						info.apps.put(appKey, app);
					}
				}
				map.put(name, info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
}
