package com.brivelia.dev.common.screensaver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The library's screen saver service; ScreenSaverRestartReceiver starts the screen saver in its
 * package.
 */
public class ScreenService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
