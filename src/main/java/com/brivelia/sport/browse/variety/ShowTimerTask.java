/*
 * Runs on a java.util.Timer thread and passes the show animation to the item view's handler.
 */
package com.brivelia.sport.browse.variety;

import java.util.TimerTask;

class ShowTimerTask extends TimerTask {
	final VarietyItemView owner;

	ShowTimerTask(VarietyItemView view) {
		this.owner = view;
	}

	@Override
	public void run() {
		owner.handler.post(new ShowRunnable(this));
	}
}
