package com.brivelia.player.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the speed carried by "myvst.intent.action.Speed_Changed_BROADCAST" (int extra "speed",
 * KB/s) to its listener.
 */
public class SpeedChangedReceiver extends BroadcastReceiver {

	private final OnIndexChangedListener listener;

	public SpeedChangedReceiver(OnIndexChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null && intent != null) {
			listener.onIndexChanged(intent.getIntExtra("speed", 0));
		}
	}
}
