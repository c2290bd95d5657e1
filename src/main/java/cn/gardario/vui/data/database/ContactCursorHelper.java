package cn.gardario.vui.data.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.gardario.common.util.LogUtil;

/**
 * Contact queries that give null instead of failing when contacts can't be read (no permission).
 */
public class ContactCursorHelper {

	public static Cursor query(Context context, ContentResolver resolver, Uri uri,
			String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		try {
			return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
		} catch (RuntimeException e) {
			LogUtil.e("ContactCursorHelper", "query " + uri + " failed: " + e);
			return null;
		}
	}
}
