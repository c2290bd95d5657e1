/*
 * Serves the contact and phone tables through a content provider. A static UriMatcher maps six URI
 * shapes to codes 1 to 6, and delete, update, insert, query and getType each switch on that code
 * to pick the table and, for item URIs, to narrow rows by the numeric path segments. All database
 * work goes through the WritableDatabaseHelper, and successful writes notify the ContentResolver
 * so cursors returned by query can refresh. onCreate must run first, because it fills the helper
 * and resolver fields that every other method uses.
 */
package cn.gardario.vui.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import cn.gardario.common.util.LogUtil;

import java.util.HashMap;
import java.util.List;

public class ContactProvider extends ContentProvider{
	/**
	 * These base URIs are where insert builds its returned row URI, whichever matched shape the
	 * caller used.
	 */
	public static final Uri contactUri = Uri.parse("content://cn.gardario.vui.provider.ContactProvider/contact");
	public static final Uri phoneUri = Uri.parse("content://cn.gardario.vui.provider.ContactProvider/phone");
	// never filled in, so queries pass their projection through unmapped
	private static HashMap<String,String> projectionMap;
	private static final UriMatcher uriMatcher;
	private WritableDatabaseHelper dbHelper;
	private ContentResolver resolver;
	/**
	 * Prefixes the caller's selection with an equality on the id taken from the path. For example,
	 * selection "x=?" with "_id" and "7" gives "_id = 7 AND (x=?)", and an empty selection gives
	 * just "_id = 7". The value is spliced in unquoted; it always comes from a '#' segment, which
	 * UriMatcher only matches on digits.
	 */
	private String buildSelection(String selection,String conditon,String value){
		String re = conditon+" = " + value + (TextUtils.isEmpty(selection) ? "" : " AND ("+selection+")");
		return re;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		LogUtil.d("ContactProvider", "delete:uri "+ uri+",selection "+selection+",selectionArgs "+selectionArgs);
		int count = 0;
		
		String tableStr = null;
		
		// For "contact/7/phone/3" the segments are [contact, 7, phone, 3], so index 1 holds the
		// contact or row id and index 3 holds the phone id.
		List<String> segments = uri.getPathSegments();
		
		switch(uriMatcher.match(uri)){
		case 1:
			tableStr = "contact";
			break;
		case 2:
			selection = buildSelection(selection, "_id", segments.get(1));
			tableStr = "contact";
			break;
		case 3:
			tableStr = "phone";
			break;
		case 4:
			selection = buildSelection(selection, "_id", segments.get(1));
			tableStr = "phone";
			break;
		// Selects every phone row belonging to the contact id in segment 1.
		case 5:
			selection = buildSelection(selection, "contact_id", segments.get(1));
			tableStr = "phone";
			break;
		// Filters on the phone _id from segment 3 only; the contact id in segment 1 does not enter
		// the filter.
		case 6:
			selection = buildSelection(selection, "_id", segments.get(3));
			tableStr = "phone";
			break;
		// An unmatched URI returns 0 without touching the database.
		default:
			LogUtil.e("ContactProvider", "Unknown URI" + uri);
			return count;
		}
		
		count = dbHelper.delete(tableStr, selection, selectionArgs);
		// Observers of the request URI are notified only when at least one row actually changed.
		if(count > 0){
			resolver.notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		LogUtil.d("ContactProvider", "getType:uri "+ uri);
		String t = null;
		// Returns a dir type for collection shapes and an item type for single-row shapes; an
		// unmatched URI yields null.
		switch(uriMatcher.match(uri)){
		case 1:
			t = "vnd.android.cursor.dir/contact";
			break;
		case 2:
			t = "vnd.android.cursor.item/contact";
			break;
		case 3:
			t = "vnd.android.cursor.dir/phone";
			break;
		case 4:
			t = "vnd.android.cursor.item/phone";
			break;
		case 5:
			t = "vnd.android.cursor.dir/contact.phone";
			break;
		case 6:
			t = "vnd.android.cursor.item/contact.phone";
			break;
		default:
			LogUtil.e("ContactProvider", "Unknown URI" + uri);
		}
		return t;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		LogUtil.d("ContactProvider", "insert:uri "+ uri+",values "+values);
		long rowId = -1;
		
		// With null values the request URI comes back unchanged, the same result as an unknown
		// URI, rather than a row URI.
		if(values == null){
			LogUtil.e("ContactProvider", "failed to insert record with  param values null!");
			return uri;
		}
		
		String tableStr = null;
		Uri uri_m = uri;
		Uri uri_r = null;
		
		List<String> segments = uri_m.getPathSegments();
		
		switch(uriMatcher.match(uri_m)){
		case 1:
			tableStr = "contact";
			uri_r = contactUri;
			break;
		case 2:
			tableStr = "contact";
			uri_r = contactUri;
			// Path ids are copied into values only when the caller did not supply them, so an
			// explicit value wins. For example, inserting into contact/7 without an _id stores the
			// row with _id 7.
			if(!values.containsKey("_id")){
				values.put("_id", segments.get(1));
			}
			break;
		case 3:
			tableStr = "phone";
			uri_r = phoneUri;
			break;
		case 4:
			tableStr = "phone";
			uri_r = phoneUri;
			if(!values.containsKey("_id")){
				values.put("_id", segments.get(1));
			}
			break;
		case 5:
			tableStr = "phone";
			uri_r = phoneUri;
			if(!values.containsKey("contact_id")){
				values.put("contact_id", segments.get(1));
			}
			break;
		case 6:
			tableStr = "phone";
			uri_r = phoneUri;
			// The nested item shape supplies both keys: contact/7/phone/3 fills contact_id 7 and
			// _id 3 unless either is already present.
			if(!values.containsKey("contact_id")){
				values.put("contact_id", segments.get(1));
			}
			if(!values.containsKey("_id")){
				values.put("_id", segments.get(3));
			}
			break;
		default:
			LogUtil.e("ContactProvider", "Unknown URI" + uri_m);
			return uri_m;
		}
		
		rowId = dbHelper.insert(tableStr, "", values);
		
		// On success the row URI is the base URI plus the new id, e.g. phoneUri with id 12 gives
		// .../phone/12, even when the insert came through a contact/#/phone URI.
		if(rowId >0){
			uri_m = ContentUris.withAppendedId(uri_r, rowId);
			resolver.notifyChange(uri_m, null);
		}
		else{
			LogUtil.e("ContactProvider", "failed to insert record into "+uri_m);
		}
		return uri_m;
	}
	@Override
	public boolean onCreate() {
		LogUtil.d("ContactProvider", "onCreate");
		Context context = getContext();
		resolver = context.getContentResolver();
		dbHelper = WritableDatabaseHelper.getInstance(context); 
		// Reports failure to the framework when the helper singleton could not be obtained.
		return dbHelper!=null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		LogUtil.d("ContactProvider", "query:uri "+ uri+",projection "+ projection+",selection "+selection+",selectionArgs "+selectionArgs+",sortOrder "+sortOrder);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String orderBy = null;
		
		List<String> segments = uri.getPathSegments();
		
		switch(uriMatcher.match(uri)){
		case 1:
			orderBy = "_id";
			qb.setTables("contact");
			// projectionMap is null here, so the query builder does no column renaming.
			qb.setProjectionMap(projectionMap);
			break;
		case 2:
			orderBy = "_id";
			qb.setTables("contact");
			// The id comes from the path and is added to the WHERE clause ahead of any caller
			// selection.
			qb.appendWhere("_id="+segments.get(1));
			break;
		case 3:
			orderBy = "_id";
			qb.setTables("phone");
			qb.setProjectionMap(projectionMap);
			break;
		case 4:
			orderBy = "_id";
			qb.setTables("phone");
			qb.appendWhere("_id="+segments.get(1));
			break;
		case 5:
			orderBy = "_id";
			qb.setTables("phone");
			qb.appendWhere("contact_id="+segments.get(1));
			break;
		case 6:
			orderBy="_id";
			qb.setTables("phone");
			qb.appendWhere("_id="+segments.get(3));
			break;
		default:
			LogUtil.e("ContactProvider", "Unknown URI" + uri);
			break;
		}
		
		// Results default to _id order, and a non-empty caller sortOrder replaces that default.
		if(!TextUtils.isEmpty(sortOrder)){
			orderBy = sortOrder;
		}
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cur = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		// The cursor watches the request URI and its descendants, so a notifyChange on contact/5
		// reaches a cursor opened on contact.
		cur.setNotificationUri(resolver, uri);
		return cur;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		LogUtil.d("ContactProvider", "delete:uri "+ uri+",values "+ values+",selection "+selection+",selectionArgs "+selectionArgs);
		int count = 0;

		String tableStr = null;
		Uri uri_m = uri;

		List<String> segments = uri_m.getPathSegments();

		// Uses the same URI-to-table and id-filter mapping as delete, so the two stay consistent.
		switch(uriMatcher.match(uri_m)){
		case 1:
			tableStr = "contact";
			break;
		case 2:
			selection = buildSelection(selection, "_id", segments.get(1));
			tableStr = "contact";
			break;
		case 3:
			tableStr = "phone";
			break;
		case 4:
			selection = buildSelection(selection, "_id", segments.get(1));
			tableStr = "phone";
			break;
		case 5:
			selection = buildSelection(selection, "contact_id", segments.get(1));
			tableStr = "phone";
			break;
		case 6:
			selection = buildSelection(selection, "_id", segments.get(3));
			tableStr = "phone";
			break;
		default:
			LogUtil.e("ContactProvider", "Unknown URI" + uri_m);
			return count;
		}

		count = dbHelper.update(tableStr, values, selection, selectionArgs);
		if(count > 0){
			resolver.notifyChange(uri, null);
		}
		return count;
	}
	
	static{
		// NO_MATCH makes unregistered URIs return -1 and land in each method's default branch; '#'
		// matches digits only, so "contact/abc" is not matched.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("cn.gardario.vui.provider.ContactProvider", "contact", 1);
		uriMatcher.addURI("cn.gardario.vui.provider.ContactProvider", "contact/#", 2);
		uriMatcher.addURI("cn.gardario.vui.provider.ContactProvider", "phone", 3);
		uriMatcher.addURI("cn.gardario.vui.provider.ContactProvider", "phone/#", 4);
		uriMatcher.addURI("cn.gardario.vui.provider.ContactProvider", "contact/#/phone", 5);
		uriMatcher.addURI("cn.gardario.vui.provider.ContactProvider", "contact/#/phone/#", 6);
	}
	
}
