package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * An app request: the app named.
 */
public class AppRequest extends SessionRequest {
	public String name;
	public String keyword;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		name = value(intent, "name");
		keyword = value(intent, "keyword");
	}
}
