package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A hotline request: the service named.
 */
public class HotlineRequest extends SessionRequest {
	public String name;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		name = value(intent, "name");
	}
}
