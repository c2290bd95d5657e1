/*
 * Handles the alarm broadcast for one reservation: it reads the ReserveBean that
 * ReserveManager.buildAlarmIntent stored under "alarm_extra", builds the reminder dialog for the
 * current time and shows it.
 */
package com.brivelia.sport.browse.reserve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.browse.bean.ReserveBean;

public class ReserveAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		SportLog.warn("ReserveAlarmReceiver", intent.toString());

		ReserveBean bean = intent.getParcelableExtra("alarm_extra");
		ReserveDialog dialog = ReserveManager.createAlarmDialog(context, bean,
				System.currentTimeMillis());
		// Removing before showing cancels this reservation's alarm and deletes its stored record,
		// so the reminder fires once whichever button is tapped.
		ReserveManager.removeReserve(context, bean);

		// shown from a receiver, so it needs a system window type
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		dialog.show();

	}

}
