/*
 * Carries the request settings (url, cookie, referer, user agent, method code) for one named entry
 * of the server config JSON.
 */
package com.brivelia.serverconfig.model;

import org.json.JSONObject;

public class ServerEndpoint {
	private String cookie;
	// 17 by default, 18 when the entry asks for "post"
	private int method = 17;
	private String referer;
	private String userAgent;
	private String url;

	public ServerEndpoint() {
	}

	public ServerEndpoint(JSONObject json) {
		// Without a "url" key every field stays null and the method stays 17; with one, absent
		// fields become "" through optString.
		if ((json != null) && (json.has("url"))) {
			this.cookie = json.optString("cookie");
			this.referer = json.optString("referer");
			this.url = json.optString("url");
			this.userAgent = json.optString("user_agent");
			// The match is case-sensitive, so "POST" keeps 17.
			if (json.optString("requestMethod").equals("post"))
				this.method = 18;
		}
	}

	public String getCookie() {
		return this.cookie;
	}

	public int getMethod() {
		return this.method;
	}

	public String getReferer() {
		return this.referer;
	}

	public String getUserAgent() {
		return this.userAgent;
	}

	public String getUrl() {
		return this.url;
	}
}
