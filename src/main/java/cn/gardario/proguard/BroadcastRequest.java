package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A radio request: the station.
 */
public class BroadcastRequest extends SessionRequest {
	public String name;
	public String frequency;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		name = value(intent, "name");
		frequency = value(intent, "frequency");
	}
}
