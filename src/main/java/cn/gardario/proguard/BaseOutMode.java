package cn.gardario.proguard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session answer: domain is SESSION_BEGIN, SESSION_SHOW or SESSION_END, type what to show
 * (e.g. WEATHER_SHOW), originType and originCode the request's service and code, data the
 * content. toString() gives the protocol JSON.
 */
public class BaseOutMode {
	public String domain;
	public String type;
	public String originType;
	public String originCode;
	public String service;
	public String code;
	public String sessionId;
	public String status;
	public JSONObject data;

	protected JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("domain", domain);
			json.put("type", type);
			json.put("originType", originType);
			json.put("originCode", originCode);
			json.put("service", service);
			json.put("code", code);
			json.put("sessionId", sessionId);
			json.put("status", status);
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
