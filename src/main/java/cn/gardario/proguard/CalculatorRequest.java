package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A sum or date question; result is the cloud's answer.
 */
public class CalculatorRequest extends SessionRequest {
	public String result;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		result = answerText;
	}
}
