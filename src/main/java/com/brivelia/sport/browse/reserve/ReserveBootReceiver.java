/*
 * Keeps the alarms for today's reservations in place across a reboot and a change of date, using
 * ReserveHelper for the query and ReserveManager for the alarms.
 */
package com.brivelia.sport.browse.reserve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.provider.ReserveHelper;

import java.util.List;

/**
 * receive ACTION_BOOT_COMPLETED and ACTION_DATE_CHANGED to reset alarm
 * 
 */
public class ReserveBootReceiver extends BroadcastReceiver {

	/**
	 * Caches the reservations last queried; being static, it lasts only while this process lives,
	 * and a date change cancels the alarms of exactly this list before requerying.
	 */
	private static List reservations ;
	
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		

		String action = intent.getAction();
		
		SportLog.warn("ReserveBootReceiver", action);
		
		if(action.equals(Intent.ACTION_BOOT_COMPLETED)){
			reservations = ReserveHelper.queryTodayReserves(context);
		}
		else if(action.equals(Intent.ACTION_DATE_CHANGED)){
			
			// The cache is null until this process has handled a boot or date change, and then
			// there is nothing to cancel.
			if (reservations != null && !reservations.isEmpty()) {
				
				for (Object obj : reservations) {
					
					ReserveBean bean = (ReserveBean)obj;
					ReserveManager.cancelAlarm(context, bean);
					
				}
				
			}
			reservations = ReserveHelper.queryTodayReserves(context);
		}
		
		// Reached for every action; for an action other than the two above, this reschedules
		// whatever list is already cached.
		if (reservations != null && !reservations.isEmpty()) {
			
			for (Object obj : reservations) {
				
				ReserveBean bean = (ReserveBean)obj;
				ReserveManager.scheduleAlarm(context, bean);
			}
			
		}

	}

	
	
}
