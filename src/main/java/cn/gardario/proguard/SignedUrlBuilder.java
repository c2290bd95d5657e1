package cn.gardario.proguard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The version 2.0 semantic request URL: the 1.0 parameters plus time, nonce, session, device and
 * scenario, signed with the app secret (appSig).
 */
class SignedUrlBuilder {

	static String build(String url, String appId, String userId, String method, String secret,
			String tag, String channel, String apiVersion, String params, String result,
			String nonce, String timestamp, String clientVersion, String sessionId, String appKey,
			String signature, String deviceToken, String mac, String scenario, String scenarioParam) {
		Map query = new LinkedHashMap();
		query.put("method", method);
		query.put("appKey", appId);
		query.put("udid", userId);
		query.put("ver", apiVersion);
		query.put("text", params);
		query.put("location", result);
		query.put("hotword", tag);
		query.put("channel", channel);
		query.put("nonce", nonce);
		query.put("time", timestamp);
		query.put("clientVer", clientVersion);
		query.put("sessionId", sessionId);
		query.put("accessKey", appKey);
		query.put("accessSig", signature);
		query.put("deviceToken", deviceToken);
		query.put("mac", mac);
		query.put("scenario", scenario);
		query.put("scenarioParam", scenarioParam);
		return LegacyUrlBuilder.signedUrl(url, query, secret);
	}
}
