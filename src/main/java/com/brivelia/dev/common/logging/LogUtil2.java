/*
 * Static wrappers over android.util.Log at info, warn, error and debug levels that prefix each
 * message with the calling file, method and line. The untagged variants use fixed tags, and every
 * method returns without logging while enableLog is false.
 */
package com.brivelia.dev.common.logging;

import android.util.Log;

public class LogUtil2 {

	private static boolean enableLog = true;// 是否需要 日志
	final static String LOG_TAG = "LogUtil-info";
	final static String ERROR_TAG = "LogUtil-errer";
	final static String WARN_TAG = "LogUtil-warn";

	public static void debugTagged(String tag, String msg) {
		if (!enableLog) {
			return;
		}

		Log.d(tag, formatMessage(msg));
	}

	public LogUtil2() {

	}

	public static void info(String msg) {
		if (!enableLog) {
			return;
		}

		Log.i(LOG_TAG, formatMessage(msg));
	}

	public static void infoTagged(String tag, String msg) {
		if (!enableLog) {
			return;
		}

		Log.i(tag, formatMessage(msg));
	}

	public static void error(String msg) {
		if (!enableLog) {
			return;
		}

		Log.e(ERROR_TAG, formatMessage(msg));
	}

	public static void errorTagged(String tag, String msg) {
		if (!enableLog) {
			return;
		}

		Log.e(tag, formatMessage(msg));
	}

	private static String formatMessage(String message) {
		StackTraceElement[] elements = new Throwable().fillInStackTrace()
				.getStackTrace();
		StackTraceElement element = elements[2];
		String className = element.getFileName();
		String methodName = element.getMethodName();
		String lineNumber = element.getLineNumber() + "]";
		message = " [" + className + "." + methodName + "#" + lineNumber
				+ message;
		return message;
	}

	public static void warn(String msg) {
		if (!enableLog) {
			return;
		}

		Log.w(WARN_TAG, formatMessage(msg));
	}

	public static void warnTagged(String tag, String msg) {
		if (!enableLog) {
			return;
		}

		Log.w(tag, formatMessage(msg));
	}

}
