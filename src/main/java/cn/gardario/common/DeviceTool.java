package cn.gardario.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Device identity for the recognizer and the control protocol.
 */
public class DeviceTool {

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return id != null ? id : "";
	}

	public static String getMac(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
		String mac = info != null ? info.getMacAddress() : null;
		return mac != null ? mac : "";
	}
}
