/*
 * TimerTask that refreshes the login session every period set by BaseActivity.startLoginTimer,
 * running off the main thread. Each run resets the stored "login_time" to 0 and restarts
 * loginStartTime, so stopLoginTimer later counts only time since this refresh. A reply with "suc"
 * equal to -2 clears the saved login and broadcasts the logout action, which LoginReceiver turns
 * into a stopped timer.
 */
package com.brivelia.common.module;

import android.content.Intent;
import android.os.SystemClock;

import com.brivelia.dev.common.cache.CacheStore;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class LoginRefreshTask extends TimerTask {
	final BaseActivity activity;

	LoginRefreshTask(BaseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		String str = UserInfoUtils.requestSync(activity.getApplicationContext(), "login", false, 1800, UserInfoUtils.getLoginCookie(activity.getApplicationContext()));
		CacheStore.putInt("login_time", 0);
		this.activity.loginStartTime = SystemClock.elapsedRealtime();
		// A null reply or unparsable JSON leaves the login state unchanged.
		if (str != null) {
			try {
				JSONObject json = new JSONObject(str);
				// 当刷新的时候， 发现没有登陆成功，自动退出登陆状态
				if (json.has("suc") && (json.getInt("suc") == -2)) {
					UserInfoUtils.clearLoginInfo(activity.getApplicationContext());
					Intent intent = new Intent("myvst.intent.action.BROADCAST_USER_LOGOUT");
					activity.getApplicationContext().sendBroadcast(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
