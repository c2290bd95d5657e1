package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A reminder: when, how often, what.
 */
public class ReminderRequest extends SessionRequest {
	public String time;
	public String repeat;
	public String content;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		time = value(intent, "time");
		repeat = value(intent, "repeat");
		content = value(intent, "content");
	}
}
