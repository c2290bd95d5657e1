package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A device setting: operator on operands, to a value or by a delta, maybe at a time.
 */
public class SettingRequest extends SessionRequest {
	public String operator;
	public String operands;
	public String value;
	public String valueDelta;
	public String time;
	public String timeDelta;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		operator = value(intent, "operator");
		operands = value(intent, "operands");
		value = value(intent, "value");
		valueDelta = value(intent, "value_delta");
		time = value(intent, "time");
		timeDelta = value(intent, "time_delta");
	}
}
