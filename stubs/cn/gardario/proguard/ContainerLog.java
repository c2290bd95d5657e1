package cn.gardario.proguard;

import android.util.Log;

/**
 * Stands in for the logger of the servlet container (the outside server library these remnants
 * came from): messages go to the Android log under the given tag.
 */
class ContainerLog {
	private final String tag;

	ContainerLog(String tag) {
		this.tag = tag;
	}

	boolean isDebugEnabled() {
		return Log.isLoggable(tag, Log.DEBUG);
	}

	void debug(String message) {
		Log.d(tag, message);
	}

	void warn(Throwable t) {
		Log.w(tag, t);
	}
}
