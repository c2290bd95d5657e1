package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A help request; the cloud may give the answer.
 */
public class HelpEvent extends SessionRequest {
	public String answer;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		answer = value(intent, "answer");
	}
}
