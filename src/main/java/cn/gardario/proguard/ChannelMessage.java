package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A TV setting such as ACT_OPEN_CHANNEL: operator on operand, maybe a value and time.
 */
public class ChannelMessage extends SessionRequest {
	public String operator;
	public String operand;
	public String value;
	public String time;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		operator = value(intent, "operator");
		operand = value(intent, "operands");
		value = value(intent, "value");
		time = value(intent, "time");
	}
}
