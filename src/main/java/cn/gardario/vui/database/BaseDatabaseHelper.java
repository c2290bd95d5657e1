package cn.gardario.vui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.MemoInfo;

import java.util.ArrayList;

/**
 * Opens the assistant database shared by the readable and writable helpers. Subclasses keep their
 * open handle in database.
 */
public class BaseDatabaseHelper extends SQLiteOpenHelper {
	
	protected SQLiteDatabase database;

	/**
	 * Tables and columns of the assistant database:
	 * ##table name : contact##
	 * 		_id INTEGER PRIMARY KEY AUTOINCREMENT
	 * 		contact_type INTEGER
	 * 		display_name NTEXT NOT NULL
	 * 		photo_id INTEGER
	 * 		pin_yin NTEXT
	 * 		has_phone_number INTEGER
	 * ##table name : phone##
	 *      _id INTEGER PRIMARY KEY AUTOINCREMENT
	 *      contact_id INTEGER
	 *      raw_number NTEXT NOT NULL
	 *      number NTEXT NOT NULL 
	 *      type INTEGER
	 *      label NTEXT
	 *      is_primary INTEGER
	 *      is_super_primary INTEGER
	 *      FOREIGN KEY(contact_id) REFERENCES contact (_id)
	 * ##table name : memo##
	 * 		_id INTEGER PRIMARY KEY AUTOINCREMENT
	 * 		title NTEXT
	 * 		create_time LONG NOT NULL
	 * 		due_time LONG NOT NULL
	 * 		status INTEGER NOT NULL
	 * 		note NTEXT
	 * ##table name : app##
	 * 		_id INTEGER PRIMARY KEY AUTOINCREMENT
	 * 		package_name NTEXT NOT NULL
	 * 		app_name NTEXT NOT NULL
	 * 		app_name_pinyin NTEXT
	 * 		class_name NTEXT NOT NULL
	 * ##table name : media##
	 * 		_id INTEGER PRIMARY KEY AUTOINCREMENT
	 * 		media_id INTEGER
	 * 		media_title VARCHAR(100)
	 * 		media_artist VARCHAR(100)
	 * 		media_album VARCHAR(100)
	 * 		media_duration VARCHAR(60)
	 * 		media_path VARCHAR(200)
	 */
	public BaseDatabaseHelper(Context context) {
		// The schema version is 13. A device holding a lower stored version runs onUpgrade on the
		// next open.
		super(context, "YunZhiShenginfo.db", null, 13);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// This runs only when the database file does not exist yet. The CREATE statements here and
		// in onUpgrade must stay identical so both paths give the same tables.
		db.execSQL("CREATE TABLE contact(_id INTEGER PRIMARY KEY AUTOINCREMENT,contact_type INTEGER,display_name NTEXT NOT NULL,photo_id INTEGER,pin_yin NTEXT,has_phone_number INTEGER);");
		db.execSQL("CREATE TABLE phone(_id INTEGER PRIMARY KEY AUTOINCREMENT,contact_id INTEGER,raw_number NTEXT NOT NULL,number NTEXT NOT NULL,type INTEGER,label NTEXT,is_primary INTEGER,is_super_primary INTEGER,FOREIGN KEY(contact_id) REFERENCES contact (_id));");
		db.execSQL("CREATE TABLE memo(_id INTEGER PRIMARY KEY AUTOINCREMENT,title NTEXT,create_time LONG NOT NULL,due_time LONG NOT NULL,status INTEGER NOT NULL,note NTEXT);");
		db.execSQL("CREATE TABLE app(_id INTEGER PRIMARY KEY AUTOINCREMENT,package_name NTEXT NOT NULL,app_name NTEXT NOT NULL,app_name_pinyin NTEXT,class_name NTEXT NOT NULL);");
		db.execSQL("CREATE TABLE media(_id INTEGER PRIMARY KEY AUTOINCREMENT,media_id INTEGER, media_title VARCHAR(100), media_artist VARCHAR(100), media_album VARCHAR(100), media_duration VARCHAR(60), media_path VARCHAR(200));");
		
		// Deletes a contact's phone rows before the contact row goes, so no phone row keeps a
		// contact_id with no matching contact.
		db.execSQL("CREATE TRIGGER delete_contact_cascade BEFORE DELETE ON contact FOR EACH ROW BEGIN DELETE FROM phone WHERE contact_id= OLD._id; END;");
	}
	

	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// SQLite leaves foreign key checks off for each new connection. Enabling them on every
		// open makes phone.contact_id checked against contact.
		db.execSQL("PRAGMA foreign_keys=ON;");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.d("BaseDatabaseHelper","onUpgrade: from oldVersion " + oldVersion + " to " + newVersion);
		// The contact, phone, app and media tables are rebuilt empty. Only memo rows survive an
		// upgrade.
		db.execSQL("DROP TABLE IF EXISTS contact;");
		db.execSQL("DROP TABLE IF EXISTS phone;");
		db.execSQL("DROP TABLE IF EXISTS app;");
		db.execSQL("CREATE TABLE contact(_id INTEGER PRIMARY KEY AUTOINCREMENT,contact_type INTEGER,display_name NTEXT NOT NULL,photo_id INTEGER,pin_yin NTEXT,has_phone_number INTEGER);");
		db.execSQL("CREATE TABLE phone(_id INTEGER PRIMARY KEY AUTOINCREMENT,contact_id INTEGER,raw_number NTEXT NOT NULL,number NTEXT NOT NULL,type INTEGER,label NTEXT,is_primary INTEGER,is_super_primary INTEGER,FOREIGN KEY(contact_id) REFERENCES contact (_id));");
		db.execSQL("CREATE TABLE app(_id INTEGER PRIMARY KEY AUTOINCREMENT,package_name NTEXT NOT NULL,app_name NTEXT NOT NULL,app_name_pinyin NTEXT,class_name NTEXT NOT NULL);");
		db.execSQL("CREATE TRIGGER delete_contact_cascade BEFORE DELETE ON contact FOR EACH ROW BEGIN DELETE FROM phone WHERE contact_id= OLD._id; END;");
		db.execSQL("DROP TABLE IF EXISTS media;");
		db.execSQL("CREATE TABLE media(_id INTEGER PRIMARY KEY AUTOINCREMENT,media_id INTEGER, media_title VARCHAR(100), media_artist VARCHAR(100), media_album VARCHAR(100), media_duration VARCHAR(60), media_path VARCHAR(200));");
		LogUtil.d("BaseDatabaseHelper","onUpgrade,create table app.");
		
		// Memo rows are kept across the upgrade: read them, recreate the table, write them back.
		Cursor memo = db.query("memo", null, null, null, null, null, null);
		ArrayList<MemoInfo> list = new ArrayList<MemoInfo>();
		if(memo!=null){
			// Columns are looked up by name, so the read works whatever column order the old memo
			// table had.
			int titleIndex = memo.getColumnIndex("title");
			int createTimeIndex = memo.getColumnIndex("create_time");
			int dueTimeIndex = memo.getColumnIndex("due_time");
			int statusIndex = memo.getColumnIndex("status");
			int noteIndex = memo.getColumnIndex("note");
			while (memo.moveToNext()) {
				MemoInfo info = new MemoInfo();
				info.title = memo.getString(titleIndex);
				info.createTime = memo.getLong(createTimeIndex);
				info.dueTime = memo.getLong(dueTimeIndex);
				info.status = memo.getInt(statusIndex);
				info.note = memo.getString(noteIndex);
				list.add(info);
			}
			memo.close();
		}	
		db.execSQL("DROP TABLE IF EXISTS memo;");
		db.execSQL("CREATE TABLE memo(_id INTEGER PRIMARY KEY AUTOINCREMENT,title NTEXT,create_time LONG NOT NULL,due_time LONG NOT NULL,status INTEGER NOT NULL,note NTEXT);");
		// All reinserts share one transaction. If an insert throws, the transaction is never
		// marked successful and the inserts roll back.
		try {
			db.beginTransaction();
			if (null != list && list.size() > 0 ) {
				synchronized (list) {
					for (int i = 0; i < list.size(); i++) {
						MemoInfo info = list.get(i);
						// _id is not copied. AUTOINCREMENT assigns new ids to the restored memos.
						ContentValues values = new ContentValues(5);
						values.put("title", info.title);
						values.put("create_time", info.createTime);
						values.put("due_time", info.dueTime);
						values.put("status", info.status);
						values.put("note", info.note);
						db.insert("memo", null, values);
					}
				}
			}
			db.setTransactionSuccessful();
		} finally {
			// The list is cleared whether or not the inserts succeeded.
			list.clear();
			db.endTransaction();
		}
	}
}
