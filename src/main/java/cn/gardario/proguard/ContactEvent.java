package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A contact request: the contact name and number.
 */
public class ContactEvent extends SessionRequest {
	public String contactName;
	public String number;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		contactName = value(intent, "name");
		number = value(intent, "number");
	}
}
