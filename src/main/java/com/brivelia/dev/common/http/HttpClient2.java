package com.brivelia.dev.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.serverconfig.model.ServerEndpoint;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * Plain HTTP requests that hand back the body text. Any failure, or a status other than 200,
 * gives null.
 */
public class HttpClient2 {
	private static final String TAG = "HttpClient2";
	private static final int TIMEOUT = 10 * 1000;

	public static String get(String url) {
		return execute(url, null, null, null, null, null);
	}

	/**
	 * Posts the pairs as a form, with the given headers.
	 */
	public static String post(String url, Header[] headers, ArrayList<NameValuePair> nvps) {
		StringBuilder form = new StringBuilder();
		try {
			if (nvps != null) {
				for (NameValuePair pair : nvps) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return execute(url, form.toString(), headers, null, null, null);
	}

	/**
	 * Requests url as the endpoint says: method 18 posts the query as a form, else a GET. Cookie,
	 * referer and user agent come from the endpoint, or from the default one where it has none.
	 */
	public static String request(ServerEndpoint endpoint, ServerEndpoint defaultEndpoint, String url) {
		String cookie = pick(endpoint == null ? null : endpoint.getCookie(), defaultEndpoint == null ? null : defaultEndpoint.getCookie());
		String referer = pick(endpoint == null ? null : endpoint.getReferer(), defaultEndpoint == null ? null : defaultEndpoint.getReferer());
		String agent = pick(endpoint == null ? null : endpoint.getUserAgent(), defaultEndpoint == null ? null : defaultEndpoint.getUserAgent());
		String form = null;
		int q = url.indexOf('?');
		if (endpoint != null && endpoint.getMethod() == 18 && q >= 0) {
			form = url.substring(q + 1);
			url = url.substring(0, q);
		}
		return execute(url, form, null, cookie, referer, agent);
	}

	private static String pick(String value, String fallback) {
		return TextUtils.isEmpty(value) ? fallback : value;
	}

	private static String execute(String url, String form, Header[] headers, String cookie, String referer, String agent) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (headers != null) {
				for (Header header : headers) {
					conn.setRequestProperty(header.getName(), header.getValue());
				}
			}
			if (!TextUtils.isEmpty(cookie)) {
				conn.setRequestProperty("Cookie", cookie);
			}
			if (!TextUtils.isEmpty(referer)) {
				conn.setRequestProperty("Referer", referer);
			}
			if (!TextUtils.isEmpty(agent)) {
				conn.setRequestProperty("User-Agent", agent);
			}
			if (form != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, url + " -> " + conn.getResponseCode());
				return null;
			}
			in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			return new String(body.toByteArray(), "UTF-8");
		} catch (Exception e) {
			Log.w(TAG, url + " " + e);
			return null;
		} finally {
			AppUtils.closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
