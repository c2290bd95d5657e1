package com.brivelia.dev.common.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A dialog of the app (such as the upgrade dialog) is about to show: the screen saver makes way.
 */
class DialogShowReceiver extends BroadcastReceiver {
	final ScreenSaverActivity activity;

	DialogShowReceiver(ScreenSaverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
