package cn.gardario.preference;

/**
 * Request values of the online semantic query: the API version it asks for.
 */
public class PreferenceValues {
	public static String requestParam = "2.0";
}
