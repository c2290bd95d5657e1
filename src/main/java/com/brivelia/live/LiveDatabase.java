/*
 * Keeps a local SQLite copy of the live channel list in step with the server and reads channels
 * from it. initialize() reads the version stored in any existing file and requests list.vst for
 * that version. It then writes the response through a temporary file and leaves the database open.
 * getLocalChannels() reads active rows from that shared handle, and close() releases it, so
 * initialize must succeed before channels are read.
 */
package com.brivelia.live;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.brivelia.dev.common.time.ServerTimeProvider;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.serverconfig.model.ServerConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

public class LiveDatabase {

	private static String databaseName = "live.db";
	private Context context = null;
	private SQLiteDatabase database = null;
	
	public static String getDatabasePath(Context context){
		return context.getFileStreamPath(databaseName).getAbsolutePath();
	}

	public LiveDatabase(Context context) {
		super();
		this.context = context;
	}


	private boolean downloadDatabase(String filePath, String url) {
		HttpURLConnection conn = null;
		InputStream is = null;
		OutputStream os = null;
		File tmpFile = null;
		System.out.println("livedb url ="+url);
		try {
			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			// Connect and read each time out after 3 seconds, so a slow server ends in an
			// exception and a false result.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.connect();
			// The response Date header, when present, is passed to ServerTimeProvider as the
			// server's clock.
			long date = conn.getDate();
			if(date > 0) {
				ServerTimeProvider.updateServerTime(context, date);
			}
			// HttpURLConnection reports -1 when the length is unknown, which also takes the early
			// return below.
			long length = conn.getContentLength();
			System.out.println("length ="+length);
			// Nothing to download; the existing file is kept.
			if(length <= 0) return true;
			byte[] buf = new byte[2048];
			is = new BufferedInputStream(conn.getInputStream());
			// Peek at the first two bytes to detect a gzip-compressed body.
			is.mark(2);
			byte[] gzipHeader = new byte[2];
			int size = is.read(gzipHeader);
			is.reset();
			if (size != -1 && AppUtils.isGzipHeader(gzipHeader)) {
				is = new GZIPInputStream(is);
			}
			// The body goes to a .tmp file and is moved onto the database path only after it is
			// fully written and closed, so a broken download never replaces the current file.
			tmpFile = new File(getDatabasePath(context) + ".tmp");
			os = new FileOutputStream(tmpFile);
			int num = -1;
			while ((num = is.read(buf)) != -1) {
				os.write(buf,0,num);
			}
			os.close();
			if (!tmpFile.renameTo(new File(getDatabasePath(context)))) {
				tmpFile.delete();
				return false;
			}
			return true;
		} catch (Exception e) {
			if (tmpFile != null) {
				tmpFile.delete();
			}
			return false;
		} finally {
			AppUtils.closeQuietly(is);
			AppUtils.closeQuietly(os);
			if(conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Returns the vst_ver column of the table's first row, or 1 when the table is empty; a missing
	 * table throws to the caller.
	 */
	private int readDbVersion() {
		Cursor cursor = null;
		int version = 1;
		try {
			cursor = database.rawQuery("select * from vst_ver", null);
			if(cursor != null) {
				if(cursor.moveToFirst()) {
					version = cursor.getInt(cursor.getColumnIndex("vst_ver"));
				}
			} 
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}

		return version;
	}

	public boolean initialize() {
		ServerConfig serverConfig = ServerConfig.getInstance(context);
		String serverURL =serverConfig.getServerLive();
		StringBuffer url = new StringBuffer();
		
		File dbFile = new File(getDatabasePath(context));
		boolean flag = false;
		int version = 1;
		if(dbFile.exists()) {
			try {
				database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
				// If opening or reading fails, version stays 1 and close() drops the handle, so
				// the server is asked for version 1.
				version = readDbVersion();
				database.close();
			} catch (Exception e) {
				close();
			}
		}
		
		url.append(serverURL).append("/").append("list.vst");
		// For example, version 5 gives serverURL + "/list.vst?ver=5".
		url.append("?ver=").append(version);
		// The result is ignored, because success below depends only on whether a database file
		// exists and opens; a failed download with an older file still returns true.
		downloadDatabase(getDatabasePath(context), url.toString());
		if(dbFile.exists()) {
			try {
				database = SQLiteDatabase.openDatabase(getDatabasePath(context), null, SQLiteDatabase.OPEN_READWRITE);
				flag = true;
			} catch (Exception e) {
				flag = false;
			}
		} else {
			flag = false;
		}
		System.out.println("init sucess ="+flag);
		return flag;
	}


	/**
	 * Builds one LiveChannel per row with vst_status = 1, using the handle opened by initialize().
	 */
	public ArrayList getLocalChannels() {
		long t1 = System.currentTimeMillis();
		ArrayList channelsWrapper = null;
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select * from vst_tvdata where vst_status =1 ", null);
			if(cursor != null) {
				channelsWrapper = new ArrayList();
				LiveChannel channel = null;
				while (cursor.moveToNext()) {
					String vid = cursor.getString(cursor.getColumnIndex("vst_vid"));
					int num = cursor.getInt(cursor.getColumnIndex("vst_num"));
					String cat = cursor.getString(cursor.getColumnIndex("vst_cat"));
					String title = cursor.getString(cursor.getColumnIndex("vst_title"));
					int epgid = cursor.getInt(cursor.getColumnIndex("vst_epgid"));
					int backid = cursor.getInt(cursor.getColumnIndex("vst_backid"));
					String area = cursor.getString(cursor.getColumnIndex("vst_area"));
					String qxd = cursor.getString(cursor.getColumnIndex("vst_qxd"));
					String urllist = cursor.getString(cursor.getColumnIndex("vst_urllist"));
					String tsurl = cursor.getString(cursor.getColumnIndex("vst_tsurl"));
					String epgcode = null;
					// Older databases may lack this column.
					int index = cursor.getColumnIndex("vst_epgcode");
					if(index >=0){
						epgcode = cursor.getString(index);
					}
					channel = new LiveChannel();
					channel.epgCode = epgcode;
					channel.channelId = vid;
					channel.channelNum = num;
					channel.defaultGroup = "默认";					
					// Categories are '#'-separated, so "news#sports" yields two LiveType entries,
					// both in the default group.
					String[] cats = cat.split("#");
					channel.types = new ArrayList();
					for (String s : cats) {
						LiveType advtype = new LiveType("默认", s);
						channel.types.add(advtype);
					}
					
					channel.area = area;
					// Flag columns count as true only when equal to 1.
					channel.hasEpg = epgid == 1;
					channel.hasBackup = backid == 1;
					channel.title = title;
					channel.urlList = urllist.split("#");
					// An empty or null tsurl leaves tsUrls null rather than an empty array.
					if(!TextUtils.isEmpty(tsurl)) {
						channel.tsUrls = tsurl.split("#");
					} else {
						channel.tsUrls = null;
					}
					channel.qxdCode = qxd;
					channelsWrapper.add(channel);

				}
			}
		} finally {
			if(cursor != null) cursor.close();
		}
		long t2 = System.currentTimeMillis();
		System.out.println("getLocalChannels"+(t2-t1));
		return channelsWrapper;
	}


	public void close() {
		// The field is nulled only when it was open, so a second call does nothing.
		if(database != null && database.isOpen()) {
			database.close();
			database = null;
		}

	}
}
