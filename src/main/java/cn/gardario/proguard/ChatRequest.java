package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * Chat, error and full-voice requests. kind says which (0 error, 1 chat, 2 DOMAIN_ERROR,
 * 4 full voice); type is the full-voice show type; protocol* name the request an error is
 * about.
 */
public class ChatRequest extends SessionRequest implements HandInputRequest, MaybeSearchMessage {
	public int kind;
	public String type;
	public String answer;
	public String protocolService;
	public String protocolCode;
	public String protocolText;

	public ChatRequest(int kind) {
		this.kind = kind;
	}

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		answer = answerText;
		type = json.optString("type", "TALK_SHOW");
		protocolService = json.optString("origin_service", null);
		protocolCode = json.optString("origin_code", null);
		protocolText = json.optString("origin_text", null);
	}

	public String getText() {
		return text;
	}

	public String getInputText() {
		return text;
	}

	/**
	 * The cloud's answer or error text, or null.
	 */
	public String getMessage() {
		return answerText;
	}
}
