package cn.gardario.preference;

/**
 * Weather service keys; hidden values that are not in this source.
 */
public class WeatherPreference {
	public static String appKey = null;
	public static String appSecret = null;

	public static void load() {
	}
}
