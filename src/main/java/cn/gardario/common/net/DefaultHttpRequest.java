package cn.gardario.common.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One blocking HTTP request; the body comes back as UTF-8 text.
 */
public class DefaultHttpRequest {

	public static String getHttpResponse(String url, String method, int timeout) throws IOException {
		return getHttpResponse(url, method, timeout, timeout);
	}

	public static String getHttpResponse(String url, String method, int connectTimeout,
			int readTimeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		try {
			if (conn.getResponseCode() != 200)
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			return out.toString("utf-8");
		} finally {
			conn.disconnect();
		}
	}
}
