package cn.gardario.common.util;

import android.util.Log;

/**
 * Log helper of the voice library: each call goes to android.util.Log under the given tag.
 */
public class LogUtil {
	public static boolean DEBUG = true;

	public static void d(String tag, String msg) {
		if (DEBUG)
			Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (DEBUG)
			Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void printStackTrace(Exception e) {
		if (DEBUG && e != null)
			e.printStackTrace();
	}
}
