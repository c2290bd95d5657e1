package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A microblog request: which service (vendor) and the text to post.
 */
public class WeiboEvent extends SessionRequest {
	public String vendor;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		vendor = value(intent, "vendor");
		String content = value(intent, "content");
		if (content != null)
			text = content;
	}
}
