package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * DOMAIN_HAND_INPUT_CONTENT: text the user typed for the session that waits for it.
 */
public class HandInputEvent extends SessionRequest {
	public String vendor;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		vendor = json.optString("vendor", null);
	}

	public String getText() {
		return text;
	}

	public String getContent() {
		return text;
	}
}
