package cn.gardario.vui.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A frame of the older control protocol, which names its protocol under "protocal" ("" in a newer frame).
 */
public class OldData {
	private String mProtocal;

	public String getmProtocal() {
		return mProtocal;
	}

	public void readString(String text) {
		try {
			mProtocal = new JSONObject(text).optString("protocal", "");
		} catch (JSONException e) {
			mProtocal = "";
		}
	}
}
