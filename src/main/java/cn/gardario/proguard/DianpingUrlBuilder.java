package cn.gardario.proguard;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * A Dianping API request URL: the parameters that have a value, in key order, and their "sign",
 * the upper-case SHA-1 hex of appkey + each key and value + secret.
 */
public class DianpingUrlBuilder {
	private String url;
	private String appKey;
	private String secret;

	public DianpingUrlBuilder(String url, String appKey, String secret) {
		this.url = url;
		this.appKey = appKey;
		this.secret = secret;
	}

	public String buildUrl(Map params) {
		Map sorted = new TreeMap(params);
		sorted.values().removeAll(Collections.singleton(null));
		StringBuilder text = new StringBuilder(appKey);
		Iterator it = sorted.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			text.append(e.getKey()).append(e.getValue());
		}
		text.append(secret);
		String sign = "";
		try {
			sign = SignUtil.toHex(SignUtil.sha1(text.toString())).toUpperCase();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		Map query = new TreeMap(sorted);
		query.put("appkey", appKey);
		query.put("sign", sign);
		return SignUtil.buildUrl(url, query);
	}
}
