/*
 * Captures an Apache HttpResponse at construction: a snapshot of the store's cookies, all headers,
 * the status code and the whole body as bytes, which consumes the entity. Each getText call
 * decodes the stored bytes again.
 */
package com.brivelia.sport.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.util.EntityUtils;

public class HttpResult {
	/**
	 * Stays -1 when no response is given.
	 */
	private int statusCode = -1;
	private Cookie[] cookies;
	private Header[] headers;
	private byte[] body;

	public HttpResult(HttpResponse res, CookieStore cookieStore) {
		if(cookieStore != null){
			this.cookies = cookieStore.getCookies().toArray(new Cookie[0]);
		}
		if (res != null) {
			this.headers = res.getAllHeaders();
			statusCode = res.getStatusLine().getStatusCode();
			System.out.println(statusCode);
			try {
				if (res.getEntity() != null) {
					// body stays null when there is no entity or reading it fails.
					this.body = EntityUtils.toByteArray(res.getEntity());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public String getText() {
		return getText("UTF-8");
	}

	/**
	 * Returns null without a body or for an unsupported charset; a null or empty charset falls
	 * back to UTF-8.
	 */
	public String getText(String charset) {
		String text = null;
		if (body != null) {
			if (TextUtils.isEmpty(charset)) {
				charset = "utf-8";
			}
			try {
				text = new String(body, charset);
			} catch (UnsupportedEncodingException e) {
				Log.e("HttpResult", e.getMessage());
				e.printStackTrace();
			}
		}
		return text;
	}

	public int getStatusCode2() {
		return statusCode;
	}

	@Override
	public String toString() {
		return "HttpResult [cookies=" + Arrays.toString(cookies)
				+ ", headers=" + Arrays.toString(headers) + ", response="
				+  getText("utf-8")  + ", statuCode=" + statusCode
				+ "]";
	}
}
