package cn.gardario.proguard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The control protocol's header: a JSON object with the vendor "sign" and the device info
 * (UUID, NAME...).
 */
public class HeaderBuilder {

	public static String buildHeader(String sign, HashMap params) {
		JSONObject json = new JSONObject();
		try {
			json.put("sign", sign);
			if (params != null) {
				Iterator it = params.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					json.put(String.valueOf(entry.getKey()), entry.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/** The discovery reply carries the same header as a message. */
	public static String buildReply(String sign, HashMap params) {
		return buildHeader(sign, params);
	}

	/**
	 * The header's fields but the sign, as strings.
	 */
	public static HashMap parseHeader(JSONObject json) {
		HashMap map = new HashMap();
		Iterator keys = json.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			if (!"sign".equals(key))
				map.put(key, json.optString(key));
		}
		return map;
	}
}
