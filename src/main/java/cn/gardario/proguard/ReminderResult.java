package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A note: intent is the code, content the note.
 */
public class ReminderResult extends SessionRequest {
	public String content;
	public String intent;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		content = value(intent, "content");
		this.intent = service;
	}
}
