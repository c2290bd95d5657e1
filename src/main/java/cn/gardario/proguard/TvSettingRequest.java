package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * Any request of an unsupported domain; action is the TV setting asked for.
 */
public class TvSettingRequest extends SessionRequest {
	public String action;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		action = value(intent, "operator");
	}
}
