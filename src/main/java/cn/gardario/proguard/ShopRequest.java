package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A shopping search: the goods.
 */
public class ShopRequest extends SessionRequest {
	public String keyword;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		keyword = value(intent, "keyword");
	}
}
