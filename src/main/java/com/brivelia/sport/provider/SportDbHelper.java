/*
 * Opens Sport.db at schema version 1 and creates its two tables: reserve for scheduled matches and
 * recode with a single timestamp column. The column names are kept as constants that ReserveHelper
 * and SportProvider use in their queries.
 */
package com.brivelia.sport.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivelia.sport.util.SportLog;

public class SportDbHelper extends SQLiteOpenHelper {

	private SportDbHelper(Context context) {
		super(context, "Sport.db", null, 1);
	}

	private static SportDbHelper instance;
	/**
	 * Creates one shared helper on first use; the first caller's context is kept for all later
	 * calls.
	 */
	public static SportDbHelper getInstance(Context context) {
		if(instance==null)
			instance = new SportDbHelper(context);
		return instance;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No primary key is declared, so inserts return SQLite's rowid.
		String reserve = new StringBuilder().append(ReserveTable.TEAM1).append(" text not null,")
			.append(ReserveTable.LOGO1).append(" text not null,")
			.append(ReserveTable.TEAM2).append(" text not null,")
			.append(ReserveTable.LOGO2).append(" text not null,")
			.append(ReserveTable.GROUP).append(" text,")
			.append(ReserveTable.START).append(" long,")
			.append(ReserveTable.END).append(" long,")
			.append(ReserveTable.CHANNEL_ID).append(" text not null").toString();
		SportLog.info("SportDBHelper", reserve);
		// if not exists makes a repeated call harmless.
		db.execSQL("create table if not exists " + ReserveTable.TABLE + " ( "
				+ reserve
				+ ")");
		db.execSQL("create table if not exists " + RecodeTable.TABLE + " ( "
				+ RecodeTable.SYSTEM_TIME + " long)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static interface ReserveTable {
		public static final String TABLE = "reserve";

		public static final String TEAM1 = "team1";

		public static final String TEAM2 = "team2";

		public static final String LOGO1 = "logo1";

		public static final String LOGO2 = "logo2";

		/**
		 * The stored column name ends with an underscore, since group is an SQL keyword.
		 */
		public static final String GROUP = "group_";

		public static final String START = "start";
		public static final String END = "end";
		public static final String CHANNEL_ID = "channel_id";
	}

	public static interface RecodeTable {
		public static final String TABLE = "recode";

		public static final String SYSTEM_TIME = "system_time";
	}
}
