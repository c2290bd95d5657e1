/*
 * Process-wide writable layer over the same tables, reached through getInstance, which builds one
 * instance on the first call. Inserts and updates are routed by table name: contact and phone
 * values are completed by applyDefaults, media values pass through insertMedia, and any other
 * table goes straight to the raw helpers. The raw helpers and memo methods hold the lock object
 * and call ensureOpen, which puts the writable database in the shared field that inherited queries
 * also read. addMedia and clearMedia instead take the instance monitor and fetch the writable
 * database directly. Transaction methods act on the field without opening it.
 */
package cn.gardario.vui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.gardario.common.PinyinConverter;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.AppInfo;
import cn.gardario.vui.modes.ContactInfo;
import cn.gardario.vui.modes.MediaInfo;
import cn.gardario.vui.modes.MemoInfo;
import cn.gardario.vui.modes.PhoneNumberInfo;

public class WritableDatabaseHelper extends ReadableDatabaseHelper {
	/**
	 * Filled on the first getInstance call and kept for the rest of the process.
	 */
	private static WritableDatabaseHelper instance = null;
	/**
	 * Guards the shared database field for writes, memo edits and transaction calls; it is a
	 * different monitor from the instance lock taken by queryMedia, queryApps, addMedia and
	 * clearMedia.
	 */
	protected Object lock = new Object();

	private WritableDatabaseHelper(Context context) {
		super(context);
	}

	/**
	 * Only the first caller's context is used; later calls get the existing instance whatever
	 * context they pass.
	 */
	public static synchronized WritableDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WritableDatabaseHelper(context);
		}
		return instance;
	}

	/**
	 * Returns -1 for null values without touching the database, otherwise the number of rows
	 * updateRaw changed.
	 */
	private int updatePhone(ContentValues values, String whereClause,
			String[] whereArgs) {
		LogUtil.d("WritableDatabaseHelper", "updateContact:values " + values
				+ ",whereClause " + whereClause + ",whereArgs " + whereArgs);
		if (values == null) {
			LogUtil.e("WritableDatabaseHelper",
					"failed update phone with param values null!");
			return -1;
		} else {
			// applyDefaults copies number into raw_number when raw_number is absent; for an update
			// that copy is removed again, so values of {number: 123} update only number and leave
			// the stored raw_number unchanged.
			boolean hasRawNumber = values.containsKey("raw_number");
			applyDefaults("phone", values);
			if (!hasRawNumber) {
				values.remove("raw_number");
			}
		}
		return updateRaw("phone", values, whereClause,
				whereArgs);
	}

	/**
	 * Holds lock across ensureOpen and the update so the field cannot be swapped or closed between
	 * the two steps.
	 */
	private int updateRaw(String table, ContentValues values,
			String whereClause, String[] whereArgs) {
		LogUtil.d("WritableDatabaseHelper", "updateRaw:table " + table
				+ ",values " + values + ",whereClause " + whereClause
				+ ",whereArgs " + whereArgs);
		synchronized (lock) {
			ensureOpen();

			return database.update(table, values, whereClause, whereArgs);
		}
	}

	private int deleteRaw(String table, String whereClause, String[] whereArgs) {
		LogUtil.d("WritableDatabaseHelper", "deleteRaw:table " + table
				+ ",whereClause " + whereClause + ",whereArgs " + whereArgs);
		synchronized (lock) {
			ensureOpen();

			return database.delete(table, whereClause, whereArgs);
		}
	}

	private long insertRaw(String table, String nullColumnHack,
			ContentValues values) {
		LogUtil.d("WritableDatabaseHelper", "insertRaw:table " + table
				+ ",nullColumnHack " + nullColumnHack + ",values " + values);
		synchronized (lock) {
			ensureOpen();
			return database.insert(table, nullColumnHack, values);
		}
	}

	/**
	 * Changes the caller's ContentValues in place and touches only the contact and phone tables;
	 * other table names pass through unchanged.
	 */
	private void applyDefaults(String table, ContentValues values) {
		if ("contact".equals(table)) {
			// A missing contact_type becomes 1 and a missing photo_id becomes 0.
			if (!values.containsKey("contact_type")) {
				values.put("contact_type", 1);
			}
			// pin_yin is derived from display_name through PinyinConverter only when pin_yin is
			// absent and the name is non-empty; otherwise it stays unset.
			if (!values.containsKey("pin_yin")) {
				String displayName = values
						.getAsString("display_name");
				if (!TextUtils.isEmpty(displayName)) {
					values.put(
							"pin_yin",
							PinyinConverter.getNameSpell(displayName));
				}
			}
			if (!values.containsKey("photo_id")) {
				values.put("photo_id", 0);
			}
			// Any non-zero has_phone_number is stored as 1, so 3 becomes 1 and queryContacts'
			// filter has_phone_number=1 still matches; an absent value is written as 0 with a
			// warning.
			if (values.containsKey("has_phone_number")) {
				if (values.getAsInteger("has_phone_number") != 0) {
					values.put("has_phone_number", 1);
				}
			} else {
				LogUtil.w("WritableDatabaseHelper",
						"insert contact doesn't contain column 'has_phone_number',default 0!");
				values.put("has_phone_number", 0);
			}

		} else if ("phone".equals(table)) {
			// raw_number is NOT NULL in the schema, so it falls back to number; a number of 123
			// gives a raw_number of 123.
			if (!values.containsKey("raw_number")) {
				values.put("raw_number", values.getAsString("number"));
			}
		}
	}

	/**
	 * Returns -1 for null values; otherwise the new row id, or -1 if SQLite rejects the row.
	 */
	private long insertPhone(String nullColumnHack, ContentValues values) {
		LogUtil.d("WritableDatabaseHelper", "insertPhone:nullColumnHack "
				+ nullColumnHack + ",values " + values);
		if (values == null) {
			LogUtil.e("WritableDatabaseHelper",
					"failed insert phone with param values null!");
			return -1;
		} else {
			applyDefaults("phone", values);
		}
		return insertRaw("phone", nullColumnHack, values);
	}

	private long insertMedia(String nullColumnHack, ContentValues values) {
		LogUtil.d("WritableDatabaseHelper", "insertMedia:nullColumnHack "
				+ nullColumnHack + ",values " + values);
		if (values == null) {
			LogUtil.e("WritableDatabaseHelper",
					"failed insert media with param values null!");
			return -1;
		} else {
			// Each present, non-empty media string is put back under its own key, so the values
			// reach insertRaw as passed in; empty or absent entries are left as they are.
			if (values.containsKey("media_title")) {
				String displayName = values.getAsString("media_title");
				if (!TextUtils.isEmpty(displayName)) {
					values.put("media_title", displayName);
				}
			}
			if (values.containsKey("media_artist")) {
				String pinyin = values.getAsString("media_artist");
				if (!TextUtils.isEmpty(pinyin)) {
					values.put("media_artist", pinyin);
				}
			}
			if (values.containsKey("media_album")) {
				String pinyin = values.getAsString("media_album");
				if (!TextUtils.isEmpty(pinyin)) {
					values.put("media_album", pinyin);
				}
			}
			if (values.containsKey("media_duration")) {
				String pinyin = values.getAsString("media_duration");
				if (!TextUtils.isEmpty(pinyin)) {
					values.put("media_duration", pinyin);
				}
			}
			if (values.containsKey("media_path")) {
				String pinyin = values.getAsString("media_path");
				if (!TextUtils.isEmpty(pinyin)) {
					values.put("media_path", pinyin);
				}
			}
		}
		return insertRaw("media", nullColumnHack, values);
	}

	/**
	 * Records which keys the caller supplied, runs the insert defaults, then removes the defaulted
	 * contact_type, photo_id and has_phone_number again, so a partial update does not reset them
	 * on existing rows. A pin_yin derived from a supplied display_name is kept, so a rename also
	 * refreshes the spelling.
	 */
	public int updateContact(ContentValues values, String whereClause,
			String[] whereArgs) {
		LogUtil.d("WritableDatabaseHelper", "updateContact:values " + values
				+ ",whereClause " + whereClause + ",whereArgs " + whereArgs);
		if (values == null) {
			LogUtil.e("WritableDatabaseHelper",
					"failed update contact with param values null!");
			return -1;
		} else {
			boolean hasContactType = values.containsKey("contact_type");
			boolean hasPhotoId = values.containsKey("photo_id");
			boolean hasPhoneNumber = values.containsKey("has_phone_number");
			applyDefaults("contact", values);
			if (!hasContactType) {
				values.remove("contact_type");
			}
			if (!hasPhotoId) {
				values.remove("photo_id");
			}
			if (!hasPhoneNumber) {
				values.remove("has_phone_number");
			}
		}
		return updateRaw("contact", values, whereClause,
				whereArgs);
	}

	/**
	 * Updates rows of the given table; contact and phone rows get their
	 * default values applied first.
	 */
	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		LogUtil.d("WritableDatabaseHelper", "update:table " + table
				+ ",values " + values + ",whereClause " + whereClause
				+ ",whereArgs " + whereArgs);
		if ("contact".equals(table)) {
			return updateContact(values, whereClause, whereArgs);
		} else if ("phone".equals(table)) {
			return updatePhone(values, whereClause, whereArgs);
		}
		// Any other table, including memo, app and media, is updated with no defaults.
		return updateRaw(table, values, whereClause, whereArgs);
	}

	/**
	 * Deleting contact rows fires the delete_contact_cascade trigger, which also removes the phone
	 * rows of each deleted contact.
	 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		LogUtil.d("WritableDatabaseHelper", "delete:table " + table
				+ ",whereClause " + whereClause + ",whereArgs " + whereArgs);
		return deleteRaw(table, whereClause, whereArgs);
	}

	/**
	 * A null app returns 0, not the -1 used by other failure paths; otherwise insertApp's row id,
	 * or -1 on failure.
	 */
	public long addApp(AppInfo app) {
		if (app == null) {
			return 0;
		}

		ContentValues values = new ContentValues(4);
		values.put("package_name", app.mPackageName);
		values.put("app_name", app.mAppLabel);
		values.put("app_name_pinyin", app.mAppLabelPinyin);
		values.put("class_name", app.mClassName);

		return insertApp(null, values);
	}

	/**
	 * memo must be non-null; _id is left for SQLite to assign, and the new row id or -1 is
	 * returned.
	 */
	public long addMemo(MemoInfo memo) {
		synchronized (lock) {
			ensureOpen();

			ContentValues values = new ContentValues(6);
			values.put("title", memo.title);
			values.put("create_time", memo.createTime);
			values.put("due_time", memo.dueTime);
			values.put("status", memo.status);
			values.put("note", memo.note);

			return database.insert("memo", null, values);
		}
	}

	public long insertContact(String nullColumnHack, ContentValues values) {
		LogUtil.d("WritableDatabaseHelper", "insertContact:nullColumnHack "
				+ nullColumnHack + ",values " + values);
		if (values == null) {
			LogUtil.e("WritableDatabaseHelper",
					"failed insert contact with param values null!");
			return -1;
		} else {
			applyDefaults("contact", values);
		}
		return insertRaw("contact", nullColumnHack, values);
	}

	public long insert(String table, String nullColumnHack,
			ContentValues values) {
		LogUtil.d("WritableDatabaseHelper", "insert:table " + table
				+ ",nullColumnHack " + nullColumnHack + ",values " + values);
		if ("contact".equals(table)) {
			return insertContact(nullColumnHack, values);
		} else if ("phone".equals(table)) {
			return insertPhone(nullColumnHack, values);
		} else if ("media".equals(table)) {
			return insertMedia(nullColumnHack, values);
		}
		return insertRaw(table, nullColumnHack, values);
	}

	@Override
	public boolean isDatabaseOpen() {
		synchronized (lock) {
			if (database != null && database.isOpen()) {
				return true;
			}
			return false;
		}
	}

	/**
	 * The caller's contact id is written into _id, so the local row keeps that id. The result is
	 * true whenever insertContact does not return -1.
	 */
	public boolean addContact(ContactInfo contact) {
		LogUtil.d("WritableDatabaseHelper", "insertContact:contact " + contact);
		if (contact == null) {
			LogUtil.e("WritableDatabaseHelper",
					"insert contact failed with null contact param.");
			return false;
		}

		ContentValues values = new ContentValues(7);
		values.put("_id", contact.getContactId());
		values.put("contact_type", contact.getContactType());
		values.put("display_name", contact.getDisplayName());
		values.put("pin_yin", contact.getQuanpin());
		values.put("has_phone_number", contact.hasPhoneNumber());
		values.put("photo_id", contact.getPhotoId());

		return insertContact(null, values) != -1;
	}

	/**
	 * Uses the instance monitor and the helper's writable database rather than lock and
	 * insertMedia; media_id is never set here.
	 */
	public synchronized boolean addMedia(MediaInfo media) {
		if (media == null) {
			return false;
		}

		ContentValues values = new ContentValues(5);
		values.put("media_title", media.getTitle());
		values.put("media_artist", media.getArtist());
		values.put("media_album", media.getAlbum());
		values.put("media_duration", media.getDuration());
		values.put("media_path", media.getPath());

		SQLiteDatabase db = this.getWritableDatabase();

		return db.insert("media", null, values) != -1;
	}

	/**
	 * True whenever insertPhone does not return -1; numberInfo's contact id is stored as
	 * contact_id, which must name an existing contact now that foreign keys are switched on in
	 * onOpen.
	 */
	public boolean addPhone(PhoneNumberInfo numberInfo) {
		LogUtil.d("WritableDatabaseHelper", "insertPhone:numberInfo "
				+ numberInfo);
		if (numberInfo == null) {
			LogUtil.e("WritableDatabaseHelper",
					"insert phone number failed with null numberInfo param.");
			return false;
		}

		ContentValues values = new ContentValues(8);
		values.put("contact_id", numberInfo.getContactId());
		values.put("raw_number", numberInfo.getRawNumber());
		values.put("number", numberInfo.getNumber());
		values.put("type", numberInfo.getType());
		values.put("label", numberInfo.getLabel());
		values.put("is_primary", numberInfo.getPrimaryValue());
		values.put("is_super_primary", numberInfo.getSuperPrimaryValue());

		return insertPhone(null, values) != -1;
	}

	/**
	 * Applies no defaults, so values must carry package_name, app_name and class_name (NOT NULL),
	 * or SQLite's insert returns -1.
	 */
	public long insertApp(String nullColumnHack, ContentValues values) {
		return insertRaw("app", nullColumnHack, values);
	}

	/**
	 * Overrides the readable version so the shared field holds the writable database; inherited
	 * query methods then read through that same handle.
	 */
	@Override
	public void ensureOpen() {
		synchronized (lock) {
			if (!isDatabaseOpen()) {
				database = getWritableDatabase();
			}
		}
	}

	/**
	 * Sets status to 0 for the given id and returns true only if a row changed, so an unknown id
	 * gives false.
	 */
	public boolean completeMemo(int memo) {
		synchronized (lock) {
			ensureOpen();

			ContentValues values = new ContentValues(1);
			values.put("status", 0);

			return database.update("memo", values,
					"_id=" + memo, null) > 0;
		}
	}

	/**
	 * Overwrites all five data columns of the row whose _id is memo.id; true only if a row
	 * matched.
	 */
	public boolean updateMemo(MemoInfo memo) {
		synchronized (lock) {
			ensureOpen();

			ContentValues values = new ContentValues(6);
			values.put("title", memo.title);
			values.put("create_time", memo.createTime);
			values.put("due_time", memo.dueTime);
			values.put("status", memo.status);
			values.put("note", memo.note);

			return database.update("memo", values, "_id="
					+ memo.id, null) > 0;
		}
	}

	/**
	 * Does not call ensureOpen: when the field is still null nothing starts and no error is
	 * raised.
	 */
	public void beginTransaction() {
		synchronized (lock) {
			// A transaction still open is committed before a new one starts.
			if (isInTransaction()) {
				endTransaction();
			}
			if (database != null) {
				database.beginTransaction();
			}
		}

	}

	/**
	 * Returns true only if a row with that id existed and was deleted.
	 */
	public boolean deleteMemo(int memo) {
		synchronized (lock) {
			ensureOpen();

			return database.delete("memo",
					"_id=" + memo, null) > 0;
		}
	}

	/**
	 * Runs the inherited close under lock so it cannot interleave with a write on the shared
	 * field.
	 */
	@Override
	public void close() {
		synchronized (lock) {
			super.close();
		}
	}

	/**
	 * Marks the current transaction successful before ending it, so every end through this method
	 * commits.
	 */
	public void endTransaction() {
		synchronized (lock) {
			try {
				setTransactionSuccessful();
			} catch (IllegalStateException e) {
				// Already marked successful by the caller.
			}
			if (database != null) {
				database.endTransaction();
			}
		}

	}

	/**
	 * Does nothing when the field is null; with a field but no open transaction, SQLiteDatabase
	 * throws IllegalStateException.
	 */
	public void setTransactionSuccessful() {
		synchronized (lock) {
			if (database != null) {
				database.setTransactionSuccessful();
			}
		}
	}

	/**
	 * False when the field is null, so a never-opened helper reports no transaction.
	 */
	public boolean isInTransaction() {
		synchronized (lock) {
			if (database != null) {
				return database.inTransaction();
			}
			return false;
		}
	}

	/**
	 * Also clears the phone rows of every removed contact through the trigger; true when at least
	 * one contact was deleted.
	 */
	public boolean clearContacts() {
		return deleteRaw("contact", null, null) > 0;
	}

	/**
	 * Returns how many app rows were deleted, 0 for an empty table.
	 */
	public int clearApps() {
		return deleteRaw("app", null, null);
	}

	/**
	 * Uses the instance monitor and a direct writable handle, like addMedia, rather than lock.
	 */
	public synchronized void clearMedia() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("media", null, null);
	}
}
