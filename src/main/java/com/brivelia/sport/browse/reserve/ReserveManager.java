/*
 * Builds the reservation dialogs and keeps alarms in step with stored reservations. Adding a
 * reservation schedules its alarm and inserts it through ReserveHelper; removing cancels the alarm
 * and deletes it. Alarms are broadcasts to ReserveAlarmReceiver, which removes the reservation and
 * shows the dialog from createAlarmDialog. Scheduling and cancelling both build their
 * PendingIntent through buildAlarmIntent, so they address the same alarm.
 */
package com.brivelia.sport.browse.reserve;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.provider.ReserveHelper;
import com.brivelia.sport.util.DateUtil;

import java.util.List;
import java.util.Observable;

public class ReserveManager extends Observable {

	/**
	 * Applies a fixed ARGB foreground color and bold to chars from start (inclusive) to end
	 * (exclusive); exclusive spans do not stretch over text inserted at either edge.
	 */
	protected static Spannable highlightRange(String str, int start, int end) {
		SpannableString sp = new SpannableString(str);
		sp.setSpan(new ForegroundColorSpan(0xFFFCFF01), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new StyleSpan(Typeface.BOLD), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	public static ReserveDialog createAlarmDialog(Context context, ReserveBean reserve,
			long currentTimeMillis) {
		ReserveDialog dialog = new ReserveDialog(context);

		// str is the matchup suffix, kept apart so its length marks where the highlight begins;
		// with teams "A" and "B" it is "  A  VS  B", 10 chars.
		String str = "  " + reserve.getTeam1() + "  VS  " + reserve.getTeam2();

		String title = context.getResources().getString(R.string.dia_reserved_by_you) + "  "
				+ reserve.getGroup() + str;
		String text = null;
		String button1Text = null;
		String button2Text = null;

		// Live only when now lies strictly between start and end; before the start, at either
		// bound or after the end, the upcoming-match texts are used.
		if (currentTimeMillis > reserve.getStartTime() && currentTimeMillis < reserve.getEndTime()){
			text = context.getResources().getString(R.string.dia_reserved_is_on_live);
			button1Text = context.getResources().getString(R.string.dia_reserved_view);
			button2Text = context.getResources().getString(R.string.dia_reserved_cancle);
			
		} else {
			text = context.getResources().getString(R.string.dia_reserved_will_on_live);
			button1Text = context.getResources().getString(R.string.dia_reserved_view_live);
			button2Text = context.getResources().getString(R.string.dia_reserved_cancle_reserve);
			
		}

		title = title.toUpperCase();
		
		// Highlights the last str.length() chars of the uppercased title: with a 30-char title and
		// the 10-char suffix above, chars 20 through 29.
		dialog.setMessages(highlightRange(title, title.length() - str.length(), title.length()),
				text);
		dialog.setButtonTexts(button1Text, button2Text);
		// In both cases the first button opens the live player and the second only dismisses.
		dialog.setButtonListeners(new ReserveViewClickListener(
				context, reserve, dialog), new DismissOnClickListener(dialog));
		
		return dialog;
	}

	public static ReserveDialog createConflictDialog(Context context, ReserveBean reserve1,
			ReserveBean reserve2) {
		
		ReserveDialog dialog = new ReserveDialog(context);

		// The title, highlight and start time shown all come from reserve2.
		String str = "  " + reserve2.getTeam1() + "  VS  " + reserve2.getTeam2();

		String title = context.getResources().getString(R.string.dia_reserved_by_you_conflict)
				+ "  " + reserve2.getGroup() + str;
		String text = null;
		String button1Text = null;
		String button2Text = "";

		// The text begins with reserve2's start formatted as month, day and hour:minute, followed
		// by fixed text.
		text = DateUtil.formatMillis(reserve2.getStartTime(), "MM月dd日 HH:mm")
				+ " 开始， " + "开始时间相同，不能重复预约";
		button1Text = context.getResources().getString(R.string.dia_reserved_ok);

		title = title.toUpperCase();
		dialog.setMessages(highlightRange(title, title.length() - str.length(), title.length()),
				text);
		
		// The empty second text leaves that button untouched and the null second listener keeps it
		// hidden, so only the first button, which just closes the dialog, shows.
		dialog.setButtonTexts(button1Text, button2Text);
		
		dialog.setButtonListeners(new CloseDialogListener(dialog), null);

		return dialog;
	}

	public static ReserveDialog createOverlapDialog(Context context, ReserveBean bean,
			ReserveBean conflit, ReserveResultCallback callback) {
		
		ReserveDialog dialog = new ReserveDialog(context);

		String str = "  " + conflit.getTeam1() + "  VS  " + conflit.getTeam2();

		String title = context.getResources().getString(R.string.dia_reserved_by_you_conflict)
				+ "  " + conflit.getGroup() + str;
		String text = null;
		String button1Text = null;
		String button2Text = null;

		// The text gives the conflicting reservation's start and end, each as month, day and
		// hour:minute, followed by fixed text.
		text = DateUtil.formatMillis(conflit.getStartTime(), "MM月dd日 HH:mm") + " 开始 - "
				+ DateUtil.formatMillis(conflit.getEndTime(), "MM月dd日 HH:mm") + " 结束，时间有重叠，请合理安排观看时间";
		button1Text = context.getResources().getString(R.string.dia_reserved_reserve);
		button2Text = context.getResources().getString(R.string.dia_reserved_cancle);

		title = title.toUpperCase();
		
		dialog.setMessages(highlightRange(title, title.length() - str.length(), title.length()),
				text);
		
		dialog.setButtonTexts(button1Text, button2Text);
		
		// Confirming reserves bean anyway and reports through callback; the second button only
		// closes.
		dialog.setButtonListeners(new ReserveConfirmListener(
				context, bean, callback, dialog),
				new ConflictDismissListener(dialog));

		return dialog;
	}

	public static void scheduleAll(Context context) {

		// Each of today's reservations gets its alarm; scheduleAlarm skips any whose start has
		// passed.
		List reservations = ReserveHelper.queryTodayReserves(context);

		if (reservations != null && !reservations.isEmpty()) {

			for (Object obj : reservations) {

				ReserveBean bean = (ReserveBean) obj;

				scheduleAlarm(context, bean);
			}

		}
	}

	public static boolean addReserve(Context context, ReserveBean bean) {

		// The alarm and the insert both run on the application context, whatever context the
		// caller passes.
		context = context.getApplicationContext();
		// The alarm is set before the insert, and only the insert's result is returned.
		scheduleAlarm(context, bean);
		boolean result = ReserveHelper.insertReserve(context,
				bean);

		return result;
	}

	public static void scheduleAlarm(Context context, ReserveBean bean) {

		context = context.getApplicationContext();
		
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		
		PendingIntent pi = buildAlarmIntent(context, bean);

		long currentTime = System.currentTimeMillis();
		
		// Only a start still in the future gets an alarm; RTC_WAKEUP fires at that wall-clock time
		// even if the device is asleep, while a start at or before now sets nothing.
		if (currentTime < bean.getStartTime())
			am.set(AlarmManager.RTC_WAKEUP,
					bean.getStartTime(), pi);

	}

	public static boolean removeReserve(Context context, ReserveBean bean) {

		context = context.getApplicationContext();
		// Cancelling uses the same PendingIntent that scheduling built; the record is deleted
		// afterwards and the delete's result is returned.
		cancelAlarm(context, bean);

		boolean result = ReserveHelper.deleteReserve(context,
				bean);

		return result;

	}

	public static void cancelAlarm(Context context, ReserveBean bean) {

		context = context.getApplicationContext();
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		PendingIntent pi = buildAlarmIntent(context, bean);
		// AlarmManager cancels any alarm whose PendingIntent matches this rebuilt one; if none was
		// set, nothing happens.
		am.cancel(pi);
	}
	
	/**
	 * Each reservation has its own PendingIntent: the request code comes from its key (team1, team2,
	 * start), so one alarm does not replace another and cancelAlarm cancels only this one.
	 */
	private static PendingIntent buildAlarmIntent(Context context, ReserveBean bean){
		
		Intent intent = new Intent(context, ReserveAlarmReceiver.class);
		intent.putExtra("alarm_extra", bean);

		// For team1 "A", team2 "B" and start 1000 the request code is the hash of "AB1000";
		// FLAG_UPDATE_CURRENT makes an existing matching PendingIntent carry this bean as its
		// extra.
		PendingIntent pi = PendingIntent.getBroadcast(context, (bean.getTeam1() + bean.getTeam2() + bean.getStartTime()).hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		return pi;
	}
}
