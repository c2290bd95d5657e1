/*
 * Background task that registers a device token with the configured server and, on success, stores
 * and broadcasts the returned key. It posts the package, the token and any locally saved key to
 * the server's regpush endpoint, then parses the reply as JSON. When the reply carries a non-empty
 * softkey, the key is cached in memory, saved to preferences and sent as a sticky BINDKEY
 * broadcast limited to the given package.
 */
package com.brivelia.xgpushlib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.serverconfig.model.ServerConfig;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class BindKeyTask implements Runnable {
	final String pkg;
	final String userId;
	final Context context;

	BindKeyTask(String serverPkg, String deviceToken, Context context) {
		pkg = serverPkg;
		userId = deviceToken;
		this.context = context;
	}

	public void run() {
		try {
			ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("com", pkg));
			nvps.add(new BasicNameValuePair("user_id", userId));
			nvps.add(new BasicNameValuePair("sokey", PushConfig.loadPushKey(context)));

			String binding = ServerConfig.getInstance(context).getServerMy();
			String bingStr = PushBinder.postParams(binding + "/push/regpush.action", nvps);
			Log.i("zip","bingStr ="+bingStr);
			// An empty or null reply ends the task without changing any state.
			if (!TextUtils.isEmpty(bingStr)) {
				JSONObject result = new JSONObject(bingStr);
				if (result.has("softkey")) {
					String soft = result.getString("softkey");
					if (!TextUtils.isEmpty(soft)) {
						PushConfig.setPushKey(soft);
						PushConfig.savePushKey(context, soft);
						Intent intent = new Intent("com.brivelia.action.PUSH.BINDKEY").putExtra("push_xg_key",soft);
						intent.setPackage(pkg);
						intent.putExtra("pkg", pkg);
						context.sendStickyBroadcast(intent);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, whether network, JSON or other, is only printed; nothing is retried or
			// stored.
			e.printStackTrace();
		}
	}
}
