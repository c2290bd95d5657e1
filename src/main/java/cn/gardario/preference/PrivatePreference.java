package cn.gardario.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.gardario.common.DeviceTool;

/**
 * The assistant's private settings (SharedPreferences "vui_private") and the app identity sent
 * with each request.
 */
public class PrivatePreference {
	public static String IMEI = "";
	public static String PACKAGE = "";
	public static String VERSION = "";
	/** Root for paths written as "$DATA/..." in the settings. */
	static String filesDir = "";
	private static SharedPreferences preferences;

	public static synchronized void init(Context context) {
		if (preferences != null)
			return;
		preferences = context.getSharedPreferences("vui_private", Context.MODE_PRIVATE);
		filesDir = context.getFilesDir().getAbsolutePath() + "/";
		PACKAGE = context.getPackageName();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
			VERSION = info.versionName != null ? info.versionName : "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		IMEI = DeviceTool.getDeviceId(context);
	}

	public static String getValue(String key, String def) {
		return preferences != null ? preferences.getString(key, def) : def;
	}

	public static void setValue(String key, String value) {
		if (preferences != null)
			preferences.edit().putString(key, value).commit();
	}

	/**
	 * "$DATA/x" becomes a path under the app's files folder; other paths stay.
	 */
	public static String transPath(String path) {
		if (path != null && path.startsWith("$DATA/"))
			return filesDir + path.substring(6);
		return path;
	}

	/**
	 * Stands for the decoding of the library's hidden settings; they stay hidden, so this gives
	 * "" and callers go on without the value.
	 */
	public static String DeEncrypt(String text) {
		return "";
	}
}
