package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A route from one place to another.
 */
public class RouteRequest extends SessionRequest {
	public String fromCity;
	public String fromPosition;
	public String toCity;
	public String toPosition;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		fromCity = value(intent, "startCity");
		fromPosition = value(intent, "startPoi");
		toCity = value(intent, "endCity");
		toPosition = value(intent, "endPoi");
	}
}
