/*
 * Entry point for binding a push device token. A key already saved in preferences is reused and
 * rebroadcast right away; otherwise a BindKeyTask runs on TaskExecutor to fetch a key from the
 * server. The static post helpers send form parameters through HttpClient2 and return its response
 * string.
 */
package com.brivelia.xgpushlib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.http.HttpClient2;
import com.brivelia.dev.common.logging.TaskExecutor;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

public class PushBinder {

	static String postParams(String url, ArrayList<NameValuePair> nvps) {
		return postParamsWithHeaders(url, nvps, null);
	}

	static String postParamsWithHeaders(String url, ArrayList<NameValuePair> nvps, Header[] headers) {
		return HttpClient2.post(url, headers, nvps);
	}

	public static void bindPushKey(Context context, String deviceToken, String pkg) {
		// With an empty or null package or token there is nothing to bind, so the method returns
		// silently.
		if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(deviceToken))
			return;
		String pushKey = PushConfig.loadPushKey(context);
		String serverPkg = pkg;
		// A saved key skips the network call: the key is cached in memory and broadcast again as
		// sticky to the package.
		if (!TextUtils.isEmpty(pushKey)) {
        	PushConfig.setPushKey(pushKey);
        	Intent intent = new Intent("com.brivelia.action.PUSH.BINDKEY").putExtra("push_xg_key", pushKey);
			intent.putExtra("pkg", serverPkg);
			intent.setPackage(serverPkg);
			Log.i("zip","pushKey ="+pushKey);
			context.sendStickyBroadcast(intent);
			return;
		}
		TaskExecutor.execute(new BindKeyTask(serverPkg, deviceToken, context));
		
	}

}
