package cn.gardario.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers that give null or the default instead of throwing.
 */
public class JsonTool {

	public static JSONObject parseToJSONObject(String text) {
		if (text == null)
			return null;
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * An array string gives that array, an object string a one-element array, else an empty array.
	 */
	public static JSONArray parseToJSONOArray(String text) {
		if (text == null)
			return new JSONArray();
		String t = text.trim();
		try {
			if (t.startsWith("["))
				return new JSONArray(t);
			if (t.startsWith("{"))
				return new JSONArray().put(new JSONObject(t));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new JSONArray();
	}

	public static JSONObject getJSONObject(JSONObject json, String key) {
		return json == null ? null : json.optJSONObject(key);
	}

	public static JSONObject getJSONObject(JSONArray array, int index) {
		return array == null ? null : array.optJSONObject(index);
	}

	public static JSONArray getJsonArray(JSONObject json, String key) {
		return json == null ? null : json.optJSONArray(key);
	}

	public static String getJsonValue(JSONObject json, String key) {
		return getJsonValue(json, key, (String) null);
	}

	public static String getJsonValue(JSONObject json, String key, String def) {
		if (json == null || !json.has(key) || json.isNull(key))
			return def;
		return json.optString(key, def);
	}

	public static int getJsonValue(JSONObject json, String key, int def) {
		if (json == null || !json.has(key))
			return def;
		return json.optInt(key, def);
	}

	public static boolean getJsonValue(JSONObject json, String key, boolean def) {
		if (json == null || !json.has(key))
			return def;
		return json.optBoolean(key, def);
	}
}
