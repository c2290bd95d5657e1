/*
 * Content provider exposing SportDbHelper's reserve and recode tables under two URIs. UriMatcher
 * maps each URI path to a code, and each operation switches on that code to pick the table,
 * throwing IllegalArgumentException for unmatched URIs. Deletes, recode updates and successful
 * inserts notify the content resolver, and query cursors are registered on their URI so observers
 * see those changes. onCreate sets dbHelper, so it must run before any other operation.
 */
package com.brivelia.sport.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.brivelia.sport.util.CpuUtil;

public class SportProvider extends ContentProvider {
	public static final Uri RESERVE_URI = Uri
			.parse("content://com.brivelia.itv52.v1.sport.provider/reserve");

	public static final Uri RECODE_URI = Uri
			.parse("content://com.brivelia.itv52.v1.sport.provider/recode");

	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);

	/**
	 * Binary literals for 0 and 1, the match codes of the reserve and recode paths.
	 */
	private static final int RESERVE_CODE = 0B0;
	private static final int RECODE_CODE = 0B1;
	static {

		URI_MATCHER.addURI("com.brivelia.itv52.v1.sport.provider", "reserve",
				RESERVE_CODE);
		URI_MATCHER.addURI("com.brivelia.itv52.v1.sport.provider", "recode",
				RECODE_CODE);
	}

	private SportDbHelper dbHelper;

	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		// Marks the provider multiprocess only on devices with more than one CPU, set before the
		// info is passed on to super.attachInfo.
		if (CpuUtil.getCpuCount() > 1)
			info.multiprocess = true;
		else
			info.multiprocess = false;
		super.attachInfo(context, info);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
		case RESERVE_CODE:
			count = db.delete(SportDbHelper.ReserveTable.TABLE, selection,
					selectionArgs);
			break;
		case RECODE_CODE:
			count = db.delete(SportDbHelper.RecodeTable.TABLE, selection,
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Notifies even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// Returns the bare table name as the type rather than a MIME type.
		String type = "";
		switch (URI_MATCHER.match(uri)) {
		case RESERVE_CODE:
			type = SportDbHelper.ReserveTable.TABLE;
			break;
		case RECODE_CODE:
			type = SportDbHelper.RecodeTable.TABLE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (URI_MATCHER.match(uri) == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("UNknown URI " + uri);
		}

		if (values == null) {
			throw new IllegalArgumentException("ContentValues must not be null");
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long id;
		// Unmatched URIs were rejected above, so default here handles only the recode path.
		switch (URI_MATCHER.match(uri)) {
		case RESERVE_CODE:
			id = db.insert(SportDbHelper.ReserveTable.TABLE, null, values);
			break;
		default:
			// Any system_time supplied by the caller is replaced with the current time.
			values.put(SportDbHelper.RecodeTable.SYSTEM_TIME, System
					.currentTimeMillis());
			id = db.insert(SportDbHelper.RecodeTable.TABLE, null, values);
			break;
		}
		Uri noteUri = null;
		// SQLiteDatabase.insert returns -1 on failure, so a failed insert returns null and sends
		// no notification. On success the URI is the request URI with the row id appended, for
		// example .../reserve/5.
		if (id > 0) {
			noteUri = ContentUris.withAppendedId(uri, id);
			getContext().getContentResolver().notifyChange(noteUri, null);
		}
		return noteUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = SportDbHelper.getInstance(getContext());
		// Always true here, since getInstance never returns null.
		return dbHelper != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		switch (URI_MATCHER.match(uri)) {
		case RESERVE_CODE:
			builder.setTables(SportDbHelper.ReserveTable.TABLE);
			break;
		case RECODE_CODE:
			builder.setTables(SportDbHelper.RecodeTable.TABLE);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = builder.query(db, projection, selection, selectionArgs,
				null, null, sortOrder);
		// Registers the cursor so that a notifyChange on this URI tells its observers to reload.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
		case RESERVE_CODE:
			// Reserve rows cannot be updated through the provider; only recode rows can.
			throw new IllegalStateException("Do not support this opration!URI:"
					+ uri);
		case RECODE_CODE:
			count = db.update(SportDbHelper.RecodeTable.TABLE, values,
					selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return count;
	}

}
