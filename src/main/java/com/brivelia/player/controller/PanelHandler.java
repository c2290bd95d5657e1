/*
 * Drives a seek panel's refresh: message 17 updates the progress bar and speed text, and message
 * 18 refreshes all of the panel's info.
 */
package com.brivelia.player.controller;

import android.os.Handler;
import android.os.Message;

class PanelHandler extends Handler {
	final SeekPanel panel;

	PanelHandler(SeekPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 17) {
			panel.updateProgress();
			if (panel.speedView != null) {
				panel.speedView.setText(panel.player.getSpeed() + "KB/S");
			}
		} else if (msg.what == 18) {
			panel.updateInfo();
		}
	}
}
