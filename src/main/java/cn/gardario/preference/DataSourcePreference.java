package cn.gardario.preference;

/**
 * Where the music module takes its media from: SYSTEM (MediaStore) or CUSTOM (its own table).
 */
public class DataSourcePreference {
	public static String mediaType = "SYSTEM";

	public static void init() {
	}
}
