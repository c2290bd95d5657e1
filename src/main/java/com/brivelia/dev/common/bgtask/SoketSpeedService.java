package com.brivelia.dev.common.bgtask;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;

/**
 * Measures the download speed once a second from the bytes received, and broadcasts it in KB/s
 * as "myvst.intent.action.Speed_Changed_BROADCAST" (int extra "speed") for the player.
 */
public class SoketSpeedService extends Service {

	private final Handler handler = new Handler();
	private long lastBytes = -1;

	private final Runnable measureTask = new Runnable() {
		@Override
		public void run() {
			long bytes = TrafficStats.getTotalRxBytes();
			if (lastBytes >= 0 && bytes >= lastBytes) {
				Intent intent = new Intent("myvst.intent.action.Speed_Changed_BROADCAST");
				intent.setPackage(getPackageName());
				intent.putExtra("speed", (int) ((bytes - lastBytes) / 1024));
				sendBroadcast(intent);
			}
			lastBytes = bytes;
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		handler.post(measureTask);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(measureTask);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
