package cn.gardario.common.logpush;

import android.content.Context;

import cn.gardario.common.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the vendor's usage-log uploader, whose log server can't be had. Entries are
 * collected and a push writes them to the log instead of uploading them.
 */
public class UscLogPush {
	private static final String TAG = "UscLogPush";
	private static final Map events = new LinkedHashMap();
	private static final Map semantics = new LinkedHashMap();
	private static final Map voices = new LinkedHashMap();
	private static String userId = "";

	public static String getUserId() {
		return userId;
	}

	public static synchronized void addEventLog(String key, String value) {
		events.put(key, value);
	}

	public static synchronized void addSematicLog(String key, String value) {
		semantics.put(key, value);
	}

	public static synchronized void addVoiceLog(String key, String value) {
		voices.put(key, value);
	}

	public static void setLogServiceEvent(Context context, String event, String value) {
		LogUtil.d(TAG, "event " + event + " " + value);
	}

	public static synchronized void pushEventLog(Context context) {
		LogUtil.d(TAG, "events " + events + " semantics " + semantics + " voices " + voices);
		events.clear();
		semantics.clear();
		voices.clear();
	}
}
