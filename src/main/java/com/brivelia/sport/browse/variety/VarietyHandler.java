/*
 * Dispatches main-thread messages to the activity. Message 0 sets up the gallery after loading,
 * and message 1 loads the selected item's background.
 */
package com.brivelia.sport.browse.variety;

import android.os.Handler;
import android.os.Message;

class VarietyHandler extends Handler {

	final VarietyActivity activity;

	VarietyHandler(VarietyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			activity.registerLoginReceiver();
		} else if (message.what == 1) {
			activity.unregisterLoginReceiver();
		}
	}
}
