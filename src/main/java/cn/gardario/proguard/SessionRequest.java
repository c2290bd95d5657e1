package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * One protocol element, read by handle(): "service" is the domain, "code" the service (and the
 * session id answers carry back), "rc" the result type (0 or 1 are usable), "text" what was said,
 * "general.text" the cloud's answer, and each domain's fields under "semantic.intent".
 */
public abstract class SessionRequest {
	public String domain;
	public String service;
	public int type;
	public String sessionId;
	public String text;
	public String clickText;
	public int sequence;
	public int sequenceNumber;
	public String answerText;
	public String inputText;
	public String prompt;
	public String protocol;

	public void handle(JSONObject json) {
		protocol = json.toString();
		domain = json.optString("service", "");
		service = json.optString("code", "");
		sessionId = service;
		type = json.optInt("rc", 0);
		text = json.optString("text", "");
		inputText = text;
		clickText = text;
		sequence = json.optInt("sequence", 0);
		sequenceNumber = sequence;
		prompt = json.optString("prompt", null);
		JSONObject general = json.optJSONObject("general");
		answerText = general != null ? general.optString("text", null) : null;
		JSONObject semantic = json.optJSONObject("semantic");
		JSONObject intent = semantic != null ? semantic.optJSONObject("intent") : null;
		readIntent(intent != null ? intent : new JSONObject(), json);
	}

	/**
	 * Reads the domain's own fields from semantic.intent (empty when absent).
	 */
	protected void readIntent(JSONObject intent, JSONObject json) {
	}

	/** intent's value for key, or null. */
	protected static String value(JSONObject intent, String key) {
		return intent.has(key) && !intent.isNull(key) ? intent.optString(key) : null;
	}

	@Override
	public String toString() {
		return protocol;
	}
}
