package cn.gardario.proguard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer that asks the user to wait while a lookup runs.
 */
public class WaitingMode extends BaseOutMode {
	public String waitingType;
	public String text;
	public String hint;
	public String prompt;
	public String answer;
	public String message;

	public WaitingMode() {
		domain = "SESSION_SHOW";
		type = "WAITING";
	}

	@Override
	protected JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			if (data == null) {
				JSONObject content = new JSONObject();
				content.put("waitingType", waitingType);
				content.put("text", text);
				content.put("hint", hint);
				content.put("prompt", prompt);
				content.put("answer", answer != null ? answer : message != null ? message : prompt);
				json.put("data", content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
