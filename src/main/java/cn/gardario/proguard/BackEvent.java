package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A DOMAIN_KEY request: the key pressed by voice, e.g. {"service":"DOMAIN_KEY","key":"back"}.
 */
public class BackEvent extends SessionRequest implements KeyPressedEvent {
	private String key;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		key = json.optString("key", "");
	}

	public String getKey() {
		return key;
	}

	public String getCommand() {
		return key;
	}

	public String getAction() {
		return key;
	}
}
