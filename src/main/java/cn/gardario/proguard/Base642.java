package cn.gardario.proguard;

import android.util.Base64;

/**
 * Base64 for the control-socket payloads; flags as android.util.Base64.
 */
public class Base642 {

	public static byte[] decodeString(String text, int flags) {
		return Base64.decode(text, flags);
	}

	public static String encodeToString(byte[] data, int flags) {
		return Base64.encodeToString(data, flags);
	}
}
