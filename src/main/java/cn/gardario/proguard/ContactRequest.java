package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A call request: name and number.
 */
public class ContactRequest extends SessionRequest {
	public String name;
	public String number;
	/** Which number: mobile, home, work... */
	public String type;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		name = value(intent, "name");
		number = value(intent, "number");
		type = value(intent, "type");
	}
}
