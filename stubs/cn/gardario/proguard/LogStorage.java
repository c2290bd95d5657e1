package cn.gardario.proguard;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the vendor's log SDK store of records waiting to be posted. Records are kept in
 * memory, oldest first; there is no store until init is called.
 */
public class LogStorage {
	private static LogStorage instance;
	final Context context;
	private final List records = new ArrayList();

	private LogStorage(Context context) {
		this.context = context;
	}

	public static synchronized void init(Context context) {
		if (instance == null)
			instance = new LogStorage(context);
	}

	public static synchronized LogStorage getInstance() {
		return instance;
	}

	/** Fills the given record with the oldest stored one; returns its length, 0 when none is left. */
	public synchronized int save(LogRecord record) {
		if (records.isEmpty())
			return 0;
		LogRecord oldest = (LogRecord) records.get(0);
		record.id = oldest.id;
		record.appKey = oldest.appKey;
		record.data = oldest.data;
		return record.data.length;
	}

	public synchronized void delete(int id) {
		for (int i = 0; i < records.size(); i++) {
			if (((LogRecord) records.get(i)).id == id) {
				records.remove(i);
				return;
			}
		}
	}
}
