package cn.gardario.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device. checkNetworkConnected samples it (at start and on each
 * connectivity change) and hasNetWorkConnect reads the last sample.
 */
public class Network {
	private static boolean connected = false;

	public static boolean hasNetWorkConnect() {
		return connected;
	}

	public static boolean checkNetworkConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		connected = info != null && info.isConnected();
		return connected;
	}

	/**
	 * "WIFI", "MOBILE", another type name, or "NONE" without a connection.
	 */
	public static String judgeCurrentNetTpe(Context context) {
		NetworkInfo info = getActiveInfo(context);
		if (info == null || !info.isConnected())
			return "NONE";
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return "WIFI";
		if (info.getType() == ConnectivityManager.TYPE_MOBILE)
			return "MOBILE";
		return info.getTypeName();
	}

	private static NetworkInfo getActiveInfo(Context context) {
		if (context == null)
			return null;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm != null ? cm.getActiveNetworkInfo() : null;
	}
}
