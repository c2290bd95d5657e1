package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A translation: the cloud gives answer and result.
 */
public class TranslationRequest extends SessionRequest {
	public String answer;
	public String result;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		answer = value(intent, "answer");
		result = value(intent, "result");
	}
}
