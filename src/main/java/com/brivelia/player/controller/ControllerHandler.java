/*
 * Runs the controller's auto-hide: message 1, which restartTimeout queues after the timeout delay,
 * hides whichever panel is current.
 */
package com.brivelia.player.controller;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {
	final MediaController controller;

	ControllerHandler(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			controller.hideCurrent();
			break;
		}
	}
}
