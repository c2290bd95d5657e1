package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * An IMAX request; the cloud gives answer and result.
 */
public class ResultMessage extends SessionRequest {
	public String answer;
	public Object result;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		answer = answerText;
		JSONObject data = json.optJSONObject("data");
		result = data != null ? data.opt("result") : null;
	}
}
