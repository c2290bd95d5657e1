package cn.gardario.proguard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One dialogue domain. SessionCenter offers it requests (accepts/handle); it answers through its
 * listener with protocol JSON (onResponse) and reset() when the dialogue is over.
 */
public class BaseSession {
	protected SessionCallback2 listener;
	/** Independent-session mode at creation. */
	protected boolean consumed = false;
	/** The app shows this domain itself: answer with the parsed fields only. */
	protected boolean exclusive = false;
	protected String sequence;
	protected String operation;
	protected String inputText;
	/** The request of the current turn. */
	protected SessionRequest context;

	public boolean accepts(SessionRequest request) {
		return false;
	}

	/**
	 * Takes the request as the turn's context; sessions answer it in their override.
	 */
	public void handle(SessionRequest request) {
		captureContext(request);
	}

	/**
	 * The session's name, which SessionCenter compares with class names.
	 */
	public String getDomain() {
		return getClass().getSimpleName();
	}

	public void setListener(SessionCallback2 listener) {
		this.listener = listener;
	}

	public void setCallback(SessionCallback2 listener) {
		this.listener = listener;
	}

	public void setConsumed(boolean consumed) {
		this.consumed = consumed;
	}

	public void setExclusive(boolean exclusive) {
		this.exclusive = exclusive;
	}

	protected void setOperation(String operation) {
		this.operation = operation;
	}

	protected void setInputText(String inputText) {
		this.inputText = inputText;
	}

	protected void captureContext(SessionRequest request) {
		context = request;
		sequence = String.valueOf(request.sequence);
		inputText = request.text;
	}

	protected void onResponse(String protocol, String service, String code) {
		if (listener != null)
			listener.onProtocol(protocol, service, code);
	}

	/**
	 * Ends the dialogue; the session forgets its turn.
	 */
	public void reset() {
		context = null;
		operation = null;
		if (listener != null)
			listener.onFinish();
	}

	/** Puts value unless it is null or an empty string. */
	protected void putIfPresent(JSONObject json, String key, Object value) {
		if (value == null || "".equals(value))
			return;
		putSafe(json, key, value);
	}

	protected void putSafe(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void putJsonValue(JSONObject json, String key, Object value) {
		putSafe(json, key, value);
	}

	protected void addToArray(JSONArray array, Object value) {
		array.put(value);
	}

	protected void putJson(JSONArray array, Object value) {
		array.put(value);
	}
}
