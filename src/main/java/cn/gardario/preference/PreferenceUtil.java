package cn.gardario.preference;

/**
 * Contact module settings: SYSTEM or CUSTOM contacts, and the resync interval.
 */
public class PreferenceUtil {
	public static String contactType = "SYSTEM";
	private static boolean withoutPhone = false;
	private static int updateInterval = 5000;

	public static void load() {
	}

	public static boolean includeContactsWithoutPhone() {
		return withoutPhone;
	}

	/** Milliseconds between a contacts change and the resync. */
	public static int getUpdateInterval() {
		return updateInterval;
	}
}
