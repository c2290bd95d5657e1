package com.brivelia.dev.common.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;

/**
 * App-wide helpers: package facts, preferences, drawables, files and streams.
 */
public class AppUtils {

	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void close(Closeable c) {
		closeQuietly(c);
	}

	/** The drawable, or null when it can't be loaded. */
	public static Drawable getDrawable(Context context, int resId) {
		try {
			return context.getResources().getDrawable(resId);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Drawable loadDrawable(Context context, int resId) {
		return getDrawable(context, resId);
	}

	public static SharedPreferences getPreferences(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getChannel(Context context) {
		return ChannelUtil.getChannel(context, "91vst_sport");
	}

	/** The version name of this package. */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The installed version code of this package. */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** The name a page is recorded under: its class name. */
	public static String getPageName(Context context) {
		return context.getClass().getSimpleName();
	}

	/** Where downloaded apks go. */
	public static File getDownloadDir(Context context) {
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}

	/** Lets the package installer read the file. */
	public static void prepareForInstall(File file) {
		file.setReadable(true, false);
	}

	public static boolean isGzipHeader(byte[] header) {
		return header != null && header.length >= 2 && (header[0] & 0xff) == 0x1f && (header[1] & 0xff) == 0x8b;
	}

	/** False unless the manifest's meta-data "vst_update_disabled" is true. */
	public static boolean isUpdateDisabled(Context context) {
		return readMetaFlag(context, "vst_update_disabled");
	}

	/** False unless the manifest's meta-data "vst_analytics_disabled" is true. */
	public static boolean isAnalyticsDisabled(Context context) {
		return readMetaFlag(context, "vst_analytics_disabled");
	}

	private static boolean readMetaFlag(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			return meta != null && meta.getBoolean(key, false);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Lets go of the drawables of a view tree, so a finished page holds no images. */
	public static void recycleView(View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				recycleView(group.getChildAt(i));
			}
		}
	}
}
