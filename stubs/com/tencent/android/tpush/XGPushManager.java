// Stand-in for Tencent XG push's manager, which can't be had. Registering gives this install a
// device token (made once and kept) and tells the app's push receivers by the register feedback
// broadcast, as the push service would.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {

	public static void registerPush(Context context) {
		SharedPreferences sp = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
		String token = sp.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("token", token).commit();
		}
		Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
		intent.setPackage(context.getPackageName());
		intent.putExtra("type", "register");
		intent.putExtra("errorCode", 0);
		intent.putExtra("token", token);
		context.sendBroadcast(intent);
	}
}
