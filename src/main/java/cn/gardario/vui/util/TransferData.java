package cn.gardario.vui.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One control-socket frame: {"type":protocol name,"data":Base64 payload}. A frame without a
 * type has the type "".
 */
public class TransferData {
	private String type;
	private String data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void readString(String text) {
		try {
			JSONObject json = new JSONObject(text);
			type = json.optString("type", "");
			data = json.has("data") ? json.optString("data", null) : null;
		} catch (JSONException e) {
			type = "";
			data = null;
		}
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", type);
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
