/*
 * Performs one blocking HTTP GET that registers the device and reports the outcome through a
 * RegisterCallback. The URL carries DeviceInfo2's identifier query plus the install id, version
 * name, version code and channel. A 200 response body is taken whole as the vuid and saved under
 * "vuid" in the "extra" preferences, where getVuid reads it.
 */
package com.brivelia.dev.common.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/** 设备注册 任务 类 **/
final class DeviceRegisterTask implements Runnable {
	final Context context;
	final String installId;
	final String versionName;
	final int versionCode;
	final String channel;
	final RegisterCallback callback;

	DeviceRegisterTask(Context context, String installId, String versionName,
			int versionCode, String channel, RegisterCallback callback) {
		this.context = context;
		this.installId = installId;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.channel = channel;
		this.callback = callback;
	}

	@Override
	public void run() {
		// 实例化 httpClient
		HttpClient client = new DefaultHttpClient();
		// Allows three seconds to connect and five seconds between reads. A timeout surfaces as an
		// exception and ends in onFailure.
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
				3000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

		// ==========================================================打包
		// queryString==========================================================
		StringBuilder sb = new StringBuilder("http://device.example:8989/mylove/device");
		sb.append("?").append(DeviceInfo2.buildQueryString(context));
		// Uri.encode escapes only these appended values. The part from buildQueryString is already
		// URL-encoded and is not encoded again.
		sb.append("&").append("install_id").append("=").append(Uri.encode(installId));
		sb.append("&").append("ver_name").append("=").append(Uri.encode(versionName));
		sb.append("&").append("ver_code").append("=").append(versionCode);
		sb.append("&").append("channel_nm").append("=").append(Uri.encode(channel));
		// ==========================================================打包
		// queryString==========================================================

		String url = sb.toString();

		HttpGet request = new HttpGet(url);
		try {
			HttpResponse response = client.execute(request);

			if (response.getStatusLine().getStatusCode() == 200) {
				String vuid = EntityUtils.toString(response.getEntity());
				// The callback runs before the vuid is committed, so getVuid called inside
				// onSuccess can still return null. An exception thrown from onSuccess is caught
				// below, which then also calls onFailure and skips storing the vuid.
				if (callback != null) {
					callback.onSuccess(vuid);
				}
				System.out.println(vuid);
				SharedPreferences sharedPreferences = AppUtils
						.getPreferences(context, "extra");
				sharedPreferences.edit().putString("vuid", vuid).commit();
			} else {
				if (callback != null) {
					callback.onFailure();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onFailure();
			}
		} finally {
			// Runs on every path and closes the client's connections, since each run builds its
			// own client.
			request.abort();
			client.getConnectionManager().shutdown();
		}
	}

}
