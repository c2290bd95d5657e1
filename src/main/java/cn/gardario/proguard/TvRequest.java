package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A TV program request; result is what the cloud found (null for none).
 */
public class TvRequest extends SessionRequest {
	public String keyword;
	public String code;
	public JSONObject result;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		keyword = value(intent, "keyword");
		code = service;
		JSONObject data = json.optJSONObject("data");
		result = data != null ? data.optJSONObject("result") : null;
	}
}
