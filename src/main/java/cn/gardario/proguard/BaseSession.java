package cn.gardario.proguard;

import cn.gardario.vui.modes.MemoInfo;
import cn.gardario.vui.service.MemoIdProvider;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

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
	/** The memo module (null when it is off), where confirmed notes and reminders are stored. */
	protected MemoIdProvider memoCallback;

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

	public void setMemoCallback(MemoIdProvider memoCallback) {
		this.memoCallback = memoCallback;
	}

	/**
	 * Stores a confirmed note or reminder in the memo table. A reminder's time
	 * ("yyyy-MM-dd HH:mm:ss") is its due time, and it stays due (status 1); a note has none.
	 */
	protected void storeMemo(String time, String content) {
		if (memoCallback == null)
			return;
		MemoInfo memo = new MemoInfo();
		memo.title = content;
		memo.createTime = System.currentTimeMillis();
		Date due = time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time, new ParsePosition(0));
		memo.dueTime = due != null ? due.getTime() : memo.createTime;
		memo.status = due != null ? 1 : 0;
		memoCallback.insert(memo);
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
