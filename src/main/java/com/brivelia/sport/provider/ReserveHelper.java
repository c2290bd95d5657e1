/*
 * Static helpers over the reserve table, reached through SportProvider's RESERVE_URI: they add,
 * find, check and delete match reservations and list upcoming ones. queryAllReserves deletes rows
 * whose end time has passed before reading, so findReserve and findOverlapping, which call it, see
 * only reservations not yet ended. hasReserve and deleteReserve match rows by team1, team2 and
 * start time, while findReserve matches by start time alone.
 */
package com.brivelia.sport.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.util.SportLog;

import java.util.ArrayList;
import java.util.List;

public class ReserveHelper {
	/**
	 * Returns the first stored reservation whose start time equals the given one, ignoring teams;
	 * null when none match or the table is empty.
	 */
	public static ReserveBean findReserve(Context context,ReserveBean reserve){
		List<ReserveBean> queryColumn = queryAllReserves(context);
		if(queryColumn!=null&&!queryColumn.isEmpty()){
			for(ReserveBean item:queryColumn){
				if(item.getStartTime() == reserve.getStartTime()){
					return item;
				}
			}
		}
		return null;
	}
	/**
	 * Returns reservations ordered by start time, or null rather than an empty list when the
	 * cursor is null or has no rows.
	 */
	public static List<ReserveBean> queryAllReserves(Context context){
		List<ReserveBean> items = null;
		// Expired rows are removed first, so every call also writes to the table.
		clearExpired(context);
		Cursor c = context.getContentResolver().query(SportProvider.RESERVE_URI, null, null, null, "start asc");
		if (c != null) {
			if (c.getCount() > 0) {
				items =	new ArrayList<ReserveBean>();
				while (c.moveToNext()) {
					ReserveBean reserve=new ReserveBean(); 
					reserve.setTeam1(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.TEAM1)));
					reserve.setLogo1(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.LOGO1)));
					reserve.setTeam2(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.TEAM2)));
					reserve.setLogo2(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.LOGO2)));
					reserve.setGroup(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.GROUP)));
					reserve.setStartTime(c.getLong(c.getColumnIndex(SportDbHelper.ReserveTable.START)));
					reserve.setEndTime(c.getLong(c.getColumnIndex(SportDbHelper.ReserveTable.END)));
					reserve.setChannelId(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.CHANNEL_ID)));
					items.add(reserve);
					SportLog.debug("SportProviderHelper", "queryAllReserve=====>>>>" + reserve.toString());
				}
			}
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return items;
	}
	private static boolean deleteExpired(Context context,long currentTime){
		// 0 means now: clearExpired passes 0, so rows whose end is before the current millisecond
		// are deleted.
		if(currentTime ==0)
			currentTime = System.currentTimeMillis();
		return	context.getContentResolver().delete(SportProvider.RESERVE_URI,SportDbHelper.ReserveTable.END+"<? ",new String[]{String.valueOf(currentTime)})>0;
	}
	/**
	 * Two intervals overlap when each starts before the other ends. For example, stored 100–200
	 * and new 150–250 overlap, but stored 100–150 and new 150–250 do not, because the test is
	 * strict.
	 */
	public static ReserveBean findOverlapping(Context context,ReserveBean reserve){
		List<ReserveBean> queryColumn = queryAllReserves(context);
		if(queryColumn!=null&&!queryColumn.isEmpty()){
			for(ReserveBean item:queryColumn){
				if(item.getStartTime() <reserve.getEndTime() && item.getEndTime()>reserve.getStartTime()){
					SportLog.error("SportProviderHelper","\ndatabase bean:"+item.toString()+"\nbean:"+reserve.toString());
					return item;
				}
			}
		}
		return null;
	}
	public static List<ReserveBean> queryTodayReserves(Context context){
		List<ReserveBean> items = null;
		long startTime = System.currentTimeMillis();
		// The window is the next 24 hours from now (86,400,000 ms), not the calendar day; between
		// includes both ends.
		long endTime = startTime + 60 * 60 * 24 * 1000;
		Cursor c = context.getContentResolver().query(SportProvider.RESERVE_URI, null, "start between ? and ?", new String[]{""+startTime,""+endTime}, null);
		
		if (c != null) {
			if (c.getCount() > 0) {
				items = new ArrayList<ReserveBean>();
				while (c.moveToNext()) {
					ReserveBean reserve=new ReserveBean();
					
					reserve.setTeam1(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.TEAM1)));
					reserve.setLogo1(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.LOGO1)));
					reserve.setTeam2(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.TEAM2)));
					reserve.setLogo2(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.LOGO2)));
					reserve.setGroup(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.GROUP)));
					reserve.setStartTime(c.getLong(c.getColumnIndex(SportDbHelper.ReserveTable.START)));
					reserve.setEndTime(c.getLong(c.getColumnIndex(SportDbHelper.ReserveTable.END)));
					reserve.setChannelId(c.getString(c.getColumnIndex(SportDbHelper.ReserveTable.CHANNEL_ID)));
					items.add(reserve);
				}
			}
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null when nothing starts in the window; unlike queryAllReserves, this does not clear
		// expired rows.
		return items;
	}
	private static boolean clearExpired(Context context){
		return deleteExpired(context, 0);
	}
	public static boolean insertReserve(Context context,ReserveBean bean) {
		ContentValues values = new ContentValues();
		values.put(SportDbHelper.ReserveTable.TEAM1, bean.getTeam1());
		values.put(SportDbHelper.ReserveTable.TEAM2, bean.getTeam2());
		values.put(SportDbHelper.ReserveTable.LOGO1, bean.getTeam1Logo());
		values.put(SportDbHelper.ReserveTable.LOGO2, bean.getTeam2Logo());
		values.put(SportDbHelper.ReserveTable.GROUP, bean.getGroup());
		values.put(SportDbHelper.ReserveTable.START, bean.getStartTime());
		values.put(SportDbHelper.ReserveTable.END, bean.getEndTime());
		values.put(SportDbHelper.ReserveTable.CHANNEL_ID, bean.getChannelId());
		// Columns declared not null in SportDbHelper make the insert fail if a team, logo or
		// channel id is null; the provider then returns null and this method returns false.
		Uri uri = context.getContentResolver().insert(SportProvider.RESERVE_URI, values);
		// the provider returns null when the row could not be inserted
		return uri != null && ContentUris.parseId(uri) > 0;
	}
	public static boolean hasReserve(Context context,ReserveBean bean){
		// True when at least one row has the same two teams and start time; false also when the
		// query returns null.
		Cursor c = context.getContentResolver().query(SportProvider.RESERVE_URI, null, SportDbHelper.ReserveTable.TEAM1 + "=? and " +
				SportDbHelper.ReserveTable.TEAM2 + "=? and "+SportDbHelper.ReserveTable.START+"=?", new String[]{bean.getTeam1(), bean.getTeam2(), bean.getStartTime()+""}, null);
		boolean result = false;
		if(c!=null){
			result = c.getCount()>0;
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	public static boolean deleteReserve(Context context,ReserveBean bean){
		// Deletes every row with the same two teams and start time, returning true when at least
		// one was removed.
		int count = context.getContentResolver().delete(SportProvider.RESERVE_URI, SportDbHelper.ReserveTable.TEAM1 + "=? and " +
				SportDbHelper.ReserveTable.TEAM2 + "= ? and "+SportDbHelper.ReserveTable.START+"=? " , new String[]{bean.getTeam1(), bean.getTeam2(),String.valueOf(bean.getStartTime())});
		return count>0;
	}
}
