package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

/**
 * Stands in for the vendor's log SDK writer, which flushes buffered logs to its store. Nothing is
 * buffered here, so a flush only notes itself in the log.
 */
public class LogFlusher {
	private static final LogFlusher instance = new LogFlusher();

	public static LogFlusher getInstance() {
		return instance;
	}

	public void flush() {
		LogUtil.d("LogFlusher", "flush");
	}
}
