package cn.gardario.preference;

/**
 * Which map vendor serves location requests: BAIDU or AMAP/GAODE (the location module needs one).
 */
public class VendorConfig {
	public static String vendor = "BAIDU";

	public static void load() {
	}
}
