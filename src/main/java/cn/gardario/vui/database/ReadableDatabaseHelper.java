/*
 * Read access to the schema built by BaseDatabaseHelper, over the shared database field that
 * ensureOpen fills with the readable database only when the field is null or closed. Most queries
 * call ensureOpen first, then query the memo, contact or phone table through that field.
 * queryMedia and queryApps instead take the instance lock and call getReadableDatabase directly.
 * Callers own and must close returned cursors; loadMemo closes its own.
 */
package cn.gardario.vui.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.MemoInfo;

public class ReadableDatabaseHelper extends BaseDatabaseHelper {

	public ReadableDatabaseHelper(Context context) {
		super(context);
	}

	/**
	 * whereClause goes in as raw SQL with no selection arguments, and a null orderBy leaves the
	 * order to SQLite.
	 */
	public Cursor queryMemo(String whereClause, String orderBy) {
		ensureOpen();
		return database.query("memo", null, whereClause,
				null, null, null, orderBy);
	}

	public Cursor queryTable(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		LogUtil.d(
				"ReadableDatabaseHelper",
				"queryContact:table " + table + ",columns " + columns
						+ ",selection " + selection + ",selectionArgs "
						+ selectionArgs + ",groupBy " + groupBy + ",having "
						+ having + ",orderBy " + orderBy);
		ensureOpen();
		return database.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy);
	}

	/**
	 * Query contacts from contact table.
	 * 
	 * @param hasPhoneNumber
	 *            all contacts or contacts with at least one phone number
	 * @return Cursor returned from support layer.
	 */
	public Cursor queryContacts(boolean hasPhoneNumber) {
		// With true only rows whose has_phone_number is exactly 1 match, which is why the writer
		// normalises that column to 0 or 1; with false the selection is null and every contact is
		// returned.
		return queryContactsWhere(
				null,
				hasPhoneNumber ? "has_phone_number=1" : null,
				null);
	}

	/**
	 * Queries the contact table with the given columns, selection and order.
	 */
	public Cursor queryContactsWhere(String[] columns, String selection,
			String orderBy) {
		return queryTable("contact", columns, selection,
				null, null, null, orderBy);
	}

	public synchronized Cursor queryMedia(String[] columns, String whereClause,
			String[] args, String order) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("media", columns,
				whereClause, args, null, null, order);

		return cursor;
	}

	public MemoInfo loadMemo(int memoID) {
		MemoInfo mi = new MemoInfo();
		// The id is concatenated into the selection, so memoID 42 gives the clause _id=42.
		Cursor memo = queryMemo("_id=" + memoID, null);
		// With null columns the cursor follows table order: _id, title, create_time, due_time,
		// status, note, which the positions below rely on. With no match, mi comes back with
		// MemoInfo's defaults rather than null.
		if (memo.moveToNext()) {
			mi.id = memo.getInt(0);
			mi.createTime = memo.getLong(2);
			mi.dueTime = memo.getLong(3);
			mi.status = memo.getInt(4);
			mi.title = memo.getString(1);
			mi.note = memo.getString(5);
		}
		memo.close();
		return mi;
	}

	public synchronized boolean isDatabaseOpen() {
		if (database != null && database.isOpen()) {
			return true;
		}
		return false;
	}

	public Cursor queryPhone(String whereClause, String orderBy) {
		ensureOpen();
		return database.query("phone", null, whereClause,
				null, null, null, orderBy);
	}

	public synchronized Cursor queryApps(String[] columns, String whereClause,
			String order) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("app", columns, whereClause, null, null, null, order);

		return cursor;
	}

	/**
	 * Reopens only when the field is null or closed, so repeated calls reuse one handle.
	 */
	public synchronized void ensureOpen() {
		if (!isDatabaseOpen()) {
			database = getReadableDatabase();
		}
	}

	@Override
	public synchronized void close() {
		// The shared field is closed and cleared only if it still reports open after the inherited
		// close, letting the next ensureOpen reopen it.
		super.close();
		if (isDatabaseOpen()) {
			database.close();
			database = null;
		}
	}
}
