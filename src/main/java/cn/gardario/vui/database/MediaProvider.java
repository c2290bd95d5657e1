/*
 * Serves the single media table as a content provider with two URI shapes: the whole table (code
 * 1) and one row by numeric id (code 2). Like the contact provider, onCreate fills the shared
 * WritableDatabaseHelper and the ContentResolver, writes notify the resolver when rows change, and
 * query registers its cursor for those notifications.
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

public class MediaProvider extends ContentProvider{
	public static final Uri mediaUri = Uri.parse("content://cn.gardario.vui.provider.MediaProvider/media");
	// never filled in, so queries pass their projection through unmapped
	private static HashMap<String,String> projectionMap;
	private static final UriMatcher uriMatcher;
	private WritableDatabaseHelper dbHelper;
	private ContentResolver resolver;
	/**
	 * Combines the row id with the caller's selection, e.g. "_id = 4 AND (x=?)", or just "_id = 4"
	 * when the selection is empty.
	 */
	private String buildSelection(String selection,String conditon,String value){
		String re = conditon+" = " + value + (TextUtils.isEmpty(selection) ? "" : " AND ("+selection+")");
		return re;
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		LogUtil.d("MediaProvider", "delete:uri "+ uri+",selection "+selection+",selectionArgs "+selectionArgs);
		int count = 0;
		
		String tableStr = null;
		
		Uri uri_m = uri;
		List<String> segments = uri_m.getPathSegments();
		
		// Case 2 first narrows the selection to the id in segment 1 and then falls into case 1, so
		// both shapes share one delete-and-notify path.
		switch(uriMatcher.match(uri)){
		case 2:
			selection = buildSelection(selection, "_id", segments.get(1));
			// falls through
		case 1:
			tableStr = "media";
			count = dbHelper.delete(tableStr, selection, selectionArgs);
			if(count > 0){
				resolver.notifyChange(uri_m, null);
			}
			break;
		default:
			LogUtil.e("MediaProvider", "Unknown URI" + uri_m);
			// An unmatched URI returns 0 without a database call.
			return count;
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		LogUtil.d("MediaProvider", "getType:uri "+ uri);
		String t = null;
		switch(uriMatcher.match(uri)){
		case 1:
			t = "vnd.android.cursor.dir/media";
			break;
		case 2:
			t = "vnd.android.cursor.item/media";
			break;
		default:
			LogUtil.e("MediaProvider", "Unknown URI" + uri);
		}
		return t;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		LogUtil.d("MediaProvider", "insert:uri "+ uri+",values "+values);
		long rowId = -1;
		
		String tableStr = null;
		Uri uri_m = uri;
		Uri uri_r = null;
		
		// The id in a media/# path is not copied into values; both shapes insert exactly the
		// values given.
		switch(uriMatcher.match(uri_m)){
		case 1:
			tableStr = "media";
			uri_r = mediaUri;
			break;
		case 2:
			tableStr = "media";
			uri_r = mediaUri;
			break;
		default:
			LogUtil.e("MediaProvider", "Unknown URI" + uri_m);
			return uri_m;
		}
		
		rowId = dbHelper.insert(tableStr, "", values);
		
		// On success the result is mediaUri plus the new id, e.g. .../media/9; otherwise the
		// request URI is returned unchanged.
		if(rowId >0){
			uri_m = ContentUris.withAppendedId(uri_r, rowId);
			resolver.notifyChange(uri_m, null);
		}
		else{
			LogUtil.e("MediaProvider", "failed to insert record into "+uri_m);
		}
		return uri_m;
	}

	@Override
	public boolean onCreate() {
		LogUtil.d("MediaProvider", "onCreate");
		Context context = getContext();
		resolver = context.getContentResolver();
		dbHelper = WritableDatabaseHelper.getInstance(context); 
		// Returns false when the helper singleton is unavailable, which tells the framework the
		// provider failed to start.
		return dbHelper!=null;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		LogUtil.d("MediaProvider", "query:uri "+ uri+",projection "+ projection+",selection "+selection+",selectionArgs "+selectionArgs+",sortOrder "+sortOrder);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String orderBy = null;
		
		Uri uri_m = uri;
		
		switch(uriMatcher.match(uri_m)){
		case 1:
			orderBy = "_id";
			qb.setTables("media");
			qb.setProjectionMap(projectionMap);
			break;
		case 2:
			orderBy = "_id";
			qb.setTables("media");
			// Segment 1 of media/# is the row id, which restricts the WHERE clause ahead of the
			// caller's selection.
			List<String> segments = uri.getPathSegments();
			qb.appendWhere("_id="+segments.get(1));
			break;
		default:
			LogUtil.e("MediaProvider", "Unknown URI" + uri);
			break;
		}
		
		// A non-empty caller sortOrder overrides the default _id order.
		if(!TextUtils.isEmpty(sortOrder)){
			orderBy = sortOrder;
		}
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cur = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		// Registers the cursor on the request URI, so notifications from insert, update or delete
		// on media or its rows reach it.
		cur.setNotificationUri(resolver, uri_m);
		return cur;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		LogUtil.d("MediaProvider", "delete:uri "+ uri+",values "+ values+",selection "+selection+",selectionArgs "+selectionArgs);
		int count = 0;

		String tableStr = null;

		List<String> segments = uri.getPathSegments();
		// Mirrors delete: the id shape narrows the selection, then falls through to the shared
		// update-and-notify path.
		switch(uriMatcher.match(uri)){
		case 2:
			selection = buildSelection(selection, "_id", segments.get(1));
			// falls through
		case 1:
			tableStr = "media";
			count = dbHelper.update(tableStr, values, selection, selectionArgs);
			if(count > 0){
				resolver.notifyChange(uri, null);
			}
			break;
		default:
			LogUtil.e("MediaProvider", "Unknown URI" + uri);
			return count;
		}
		return count;
	}
	
	static{
		// Only two shapes are registered, so any other path under this authority is treated as
		// unknown by every method.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("cn.gardario.vui.provider.MediaProvider", "media", 1);
		uriMatcher.addURI("cn.gardario.vui.provider.MediaProvider", "media/#", 2);
	}

}
