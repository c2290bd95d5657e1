package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A DOMAIN_LOCAL request, the user's answer to what a session asked. Its status (also called
 * code and type) is 0 for a "confirm" ("ok", "send" or "cancel"), 1 for "freetext", 2 for a
 * "select" (1-based) and 3 for an "action". Sessions read it through the views it implements.
 */
public class LocalRequest extends SessionRequest implements ChoiceEvent, LocalInputEvent,
		LocalResult, LocalCommandEvent, HandInputRequest {
	private int status;
	private String command;
	private String selection;
	private String content;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		command = json.optString("confirm", "");
		if (json.has("freetext")) {
			status = 1;
			text = json.optString("freetext");
		} else if (json.has("select")) {
			status = 2;
			selection = json.optString("select");
		} else if (json.has("action")) {
			status = 3;
			command = json.optString("action");
		}
		content = text;
	}

	public int getStatus() {
		return status;
	}

	public int getCode() {
		return status;
	}

	public int getType() {
		return status;
	}

	public String getCommand() {
		return command;
	}

	public String getConfirm() {
		return command;
	}

	public String getResult() {
		return command;
	}

	public String getAction() {
		return command;
	}

	public String getSelection() {
		return selection;
	}

	public String getSelect() {
		return selection;
	}

	public String getIndex() {
		return selection;
	}

	public String getIndexText() {
		return selection;
	}

	public String getText() {
		return text;
	}

	public String getInputText() {
		return text;
	}

	public String getInput() {
		return text;
	}

	public String getSpokenName() {
		return text;
	}

	public String getFreeText() {
		return text;
	}

	public String getContent() {
		return content;
	}
}
