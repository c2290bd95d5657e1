/*
 * Runnable that sets the activity's exitPending flag back to false when run.
 */
package com.brivelia.sport.player;

class ClearBusyFlagTask implements Runnable {

	final SportPlayerActivity activity;

	ClearBusyFlagTask(SportPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}

}
