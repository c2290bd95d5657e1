package cn.gardario.preference;

/**
 * Protocols the recognizer gives when it has no usable result.
 */
public class ProtocolPreference {
	public static String vuiStatus = "VUI_STATUS_REAL";
	public static String onlineNoResultProtocal = "[{\"service\":\"DOMAIN_ERROR\",\"code\":\"\",\"error_type\":\"NO_RESULT\",\"text\":\"\"}]";
	public static String offlineNoResultProtocal = "[{\"service\":\"DOMAIN_ERROR\",\"code\":\"\",\"error_type\":\"OFFLINE_NO_RESULT\",\"text\":\"\"}]";
	public static String unreliableResultProtocal = "[{\"service\":\"DOMAIN_ERROR\",\"code\":\"\",\"error_type\":\"UNRELIABLE_RESULT\",\"text\":\"\"}]";
	public static String errorResultProtocal = "[{\"service\":\"DOMAIN_ERROR\",\"code\":\"\",\"error_type\":\"ERROR_RESULT\",\"text\":\"\"}]";
}
