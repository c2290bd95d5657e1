package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * Where a place (or the user) is.
 */
public class PositionRequest extends SessionRequest {
	public String city;
	public String position;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		city = value(intent, "city");
		position = value(intent, "poi");
	}
}
