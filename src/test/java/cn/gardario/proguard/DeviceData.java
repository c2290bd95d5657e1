package cn.gardario.proguard;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import cn.gardario.vui.database.WritableDatabaseHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.robolectric.Robolectric;

/**
 * The device's contacts (with their phones) and audio as the system providers hold them, queried
 * with the caller's projection and selection.
 */
public class DeviceData extends ContentProvider {
	static SQLiteDatabase db;

	static void install() throws Exception {
		freshDatabase();
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY, display_name TEXT, photo_id INTEGER,"
				+ " has_phone_number INTEGER)");
		db.execSQL("CREATE TABLE phones(contact_id INTEGER, data1 TEXT, data2 INTEGER, data3 TEXT,"
				+ " is_primary INTEGER, is_super_primary INTEGER)");
		db.execSQL("CREATE TABLE audio(_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT,"
				+ " duration INTEGER, _data TEXT)");
		Robolectric.setupContentProvider(DeviceData.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(DeviceData.class, MediaStore.AUTHORITY);
	}

	/** A device with the contacts and songs of a data file, one a line: contact,name,number... or song,title,artist,album,path. */
	public static void load(String file) throws Exception {
		install();
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		long id = 0;
		for (String line; (line = in.readLine()) != null;) {
			String[] f = line.split(",");
			if (f[0].equals("song"))
				addAudio(f[1], f[2], f[3], f[4]);
			else if (f[0].equals("contact"))
				add(++id, f[1], Arrays.copyOfRange(f, 2, f.length));
		}
		in.close();
	}

	static void addAudio(String title, String artist, String album, String path) {
		db.execSQL("INSERT INTO audio(title,artist,album,duration,_data) VALUES(?,?,?,180000,?)",
				new Object[] {title, artist, album, path});
	}

	/**
	 * The app's database helper is one per process, but Robolectric closes its database after
	 * each test: a new test starts a new process's one.
	 */
	static void freshDatabase() throws Exception {
		Field instance = WritableDatabaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** A contact with its numbers (mobile). */
	static void add(long id, String name, String... numbers) {
		db.execSQL("INSERT INTO contacts VALUES(?,?,0,?)", new Object[] {id, name, numbers.length > 0 ? 1 : 0});
		for (int i = 0; i < numbers.length; i++)
			db.execSQL("INSERT INTO phones VALUES(?,?,2,NULL,0,0)", new Object[] {id, numbers[i]});
	}

	static void remove(long id) {
		db.execSQL("DELETE FROM contacts WHERE _id=?", new Object[] {id});
		db.execSQL("DELETE FROM phones WHERE contact_id=?", new Object[] {id});
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		String path = uri.getPath();
		String table = path.contains("audio") ? "audio" : path.contains("phones") ? "phones" : "contacts";
		return db.query(table, projection, selection, args, null, null, order);
	}

	@Override
	public boolean onCreate() { return true; }
	@Override
	public String getType(Uri uri) { return null; }
	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; }
	@Override
	public int delete(Uri uri, String selection, String[] args) { return 0; }
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
