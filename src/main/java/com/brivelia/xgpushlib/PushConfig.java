/*
 * Static helpers that map the running app's package name to an app type and to broadcast actions,
 * and that store push keys. The bind key lives both in a static field, set by setPushKey and read
 * by getPushKey, and in the multi-process "push_sp" preferences under "push_xg_key". The two
 * stores are updated separately, so callers must write both when they need them to match.
 */
package com.brivelia.xgpushlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class PushConfig {
	
	/**
	 * Three known package names map to types 2, 1 and 6, and any other package yields 3.
	 */
	public static int getAppType(Context context) {
		String packageName = context.getPackageName();
		if ("net.myvst.v2".equals(packageName)) {
			return 2;
		}else if("com.brivelia.itv52.v1".equals(packageName)){
			return 1;
		}else if("com.aili.juhe".equals(packageName)){
			return 6;
		}
		return 3;
	}

	private static Map primaryPackageValues = new HashMap();
	static {
		primaryPackageValues.put("net.myvst.v2", "MjEwMDA5NDM2Nw==");
		primaryPackageValues.put("com.brivelia.itv52.v1", "MjEwMDA5NDM2Ng==");
		primaryPackageValues.put("com.aili.juhe", "MjEwMDA5NjE1Nw==");
	}

	private static Map secondaryPackageValues = new HashMap();
	static {
		secondaryPackageValues.put("net.myvst.v2", "QUczMzdJVllFODdB");
		secondaryPackageValues.put("com.brivelia.itv52.v1", "QVQ1QUNQMTM3MUVY");
		secondaryPackageValues.put("com.aili.juhe", "QTNGWTQ4Ulk3VjVF");
	}
	
	
	/**
	 * Appends the app type; for example, an unknown package gives
	 * "com.brivelia.push.control.action3".
	 */
	static String getControlAction(Context context) {
		return "com.brivelia.push.control.action" + getAppType(context);
	}
	
	static final String getPushKey() {
		Log.d("VstPush", "获取绑定的推送key： " + pushKey);
		return pushKey;
	}
	public static void savePushKey(Context context,String key){
		// commit writes synchronously and returns only after the write.
		getPrefs(context).edit().putString("push_xg_key", key).commit();
	}

	static final void setPushKey(String key) {
		pushKey = key;
	}

	/**
	 * Null until setPushKey runs; this class never fills it from preferences by itself.
	 */
	private static String pushKey;

	/**
	 * Any package other than the three known ones falls back to the PUSH_PHONE action.
	 */
	public static String getPushAction(Context context) {
		String packageName = context.getPackageName();
		if ("net.myvst.v2".equals(packageName)) {
			return "com.brivelia.play.PUSH_V2";
		} else if ("com.brivelia.itv52.v1".equals(packageName)) {
			return "com.brivelia.play.PUSH_V1";
		} else if ("com.aili.juhe".equals(packageName)) {
			return "com.brivelia.play.PUSH_ALI";
		}
		return "com.brivelia.play.PUSH_PHONE";
	}
	
	
	static void saveWeixinKey(Context context,String key){
		getPrefs(context).edit().putString("key_weixin", key).commit();
	}

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("push_sp",Context.MODE_MULTI_PROCESS);
	}
	/**
	 * Preferences are read twice, once for the log and once for the result; a missing key yields
	 * an empty string.
	 */
	public static String loadPushKey(Context context) {
		Log.d("VstPush", "获取绑定的推送key： " + getPrefs(context).getString("push_xg_key", ""));
		return getPrefs(context).getString("push_xg_key", "");
	}
	
}
