package cn.gardario.proguard;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The version 1.0 semantic request URL: its parameters signed with the app secret (appSig).
 */
class LegacyUrlBuilder {

	static String build(String url, String appId, String userId, String method, String secret,
			String tag, String channel, String apiVersion, String params, String result,
			String clientVersion) {
		Map query = new LinkedHashMap();
		query.put("method", method);
		query.put("appKey", appId);
		query.put("udid", userId);
		query.put("ver", apiVersion);
		query.put("text", params);
		query.put("location", result);
		query.put("hotword", tag);
		query.put("channel", channel);
		query.put("clientVer", clientVersion);
		return signedUrl(url, query, secret);
	}

	/**
	 * url with the set parameters of query, signed with secret as appSig.
	 */
	static String signedUrl(String url, Map query, String secret) {
		Map signed = new LinkedHashMap();
		Iterator it = query.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getValue() != null)
				signed.put(e.getKey(), e.getValue());
		}
		signed.put("appSig", SignUtil.createSign(signed, secret));
		return SignUtil.buildUrl(url, signed);
	}
}
