package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A contact to send by message (CONTACT_SEND): to whom (name), whose card (contactName), what
 * details.
 */
public class ContactMode extends SessionRequest {
	private String name;
	private String contactName;
	private String detail;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		name = value(intent, "receiver");
		contactName = value(intent, "name");
		detail = value(intent, "detail");
	}

	public String getName() {
		return name;
	}

	public String getContactName() {
		return contactName;
	}

	public String getDetail() {
		return detail;
	}
}
