package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * An alarm request: time and what to remind.
 */
public class AlarmRequest extends SessionRequest {
	public String time;
	public String content;
	public String repeat;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		time = value(intent, "time");
		content = value(intent, "content");
		repeat = value(intent, "repeat");
	}
}
