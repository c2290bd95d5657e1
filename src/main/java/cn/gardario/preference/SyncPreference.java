package cn.gardario.preference;

/**
 * Milliseconds between a media change and the resync.
 */
public class SyncPreference {
	private static int refreshInterval = 5000;

	public static int getRefreshInterval() {
		return refreshInterval;
	}
}
