package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A message request: to whom and what.
 */
public class SmsRequest extends SessionRequest {
	public String name;
	public String number;
	public String content;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		name = value(intent, "name");
		number = value(intent, "number");
		content = value(intent, "content");
	}
}
