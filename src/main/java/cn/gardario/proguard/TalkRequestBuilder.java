/*
 * Builds the signed URL for an "iss.getTalk" request: all fields go into a map, appSig is computed
 * over that map, then added, and the URL is assembled with SignUtil.
 */
package cn.gardario.proguard;

import java.util.HashMap;

public class TalkRequestBuilder {
	/**
	 * Build vui_talk url.
	 * 
	 * @return the signed request url, or an empty string when text is empty
	 */
	public static String buildTalkRequest(String host, String appKey,
			String appSecret, String udid, String version, String gps,
			String v, String text, String history) {
		String url = "";
		// Null or empty text returns "" without signing.
		if (text == null || text.equals("")) {
			return "";
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", appKey);
		params.put("method", "iss.getTalk");
		params.put("v", v);
		params.put("udid", udid);
		params.put("gps", gps);
		params.put("version", version);
		params.put("text", text);
		params.put("history", history);

		// appSig is computed before it is put into the map, so it is not part of its own
		// signature.
		params.put("appSig", SignUtil.createSign(params, appSecret));

		url = SignUtil.buildUrl(host, params);
		return url;
	}
}
