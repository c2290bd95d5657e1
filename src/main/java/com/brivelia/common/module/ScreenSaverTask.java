/*
 * Posted by BaseActivity after the idle delay; starts the screen saver only when both checks on
 * the activity pass.
 */
package com.brivelia.common.module;

class ScreenSaverTask implements Runnable {
	final BaseActivity activity;

	ScreenSaverTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.canShowScreenSaver() && activity.q()) {
			activity.startScreenSaver();
		}
	}
}
