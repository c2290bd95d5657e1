/*
 * Tracks login and logout broadcasts for one BaseActivity, registered in its onCreate. On login it
 * reloads the user fields, starts the refresh timer and calls adjustVolume(true); on logout it
 * restores the "-1" and "0" defaults, stops the timer and calls adjustVolume(false). Other actions
 * are ignored.
 */
package com.brivelia.common.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	LoginReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String str = intent.getAction();
		// The comparison is exact, so it must use the same action string as the filter in
		// registerLoginReceiver.
		if (str.equals("myvst.intent.action.BROADCAST_USER_LOGIN ")) {
			this.activity.userId = UserInfoUtils.getUserId(this.activity.getApplicationContext());
			this.activity.userGrade = UserInfoUtils.getUserLevel(this.activity.getApplicationContext());
			this.activity.startLoginTimer();
			this.activity.adjustVolume(true);
		} else if (str.equals("myvst.intent.action.BROADCAST_USER_LOGOUT")) {
			this.activity.userId = "-1";
			this.activity.userGrade = "0";
			this.activity.stopLoginTimer();
			this.activity.adjustVolume(false);
		}
	}
}
