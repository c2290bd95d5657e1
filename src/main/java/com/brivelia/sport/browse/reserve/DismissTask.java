/*
 * Timer task whose run dismisses its dialog; ReserveDialog.show schedules a fresh one on each
 * show.
 */
package com.brivelia.sport.browse.reserve;

import java.util.TimerTask;

class DismissTask extends TimerTask {
	
	final ReserveDialog dialog;

	DismissTask(ReserveDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.dismiss();
	}
}
