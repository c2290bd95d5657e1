package cn.gardario.preference;

/**
 * Which place search serves POI requests: DEFAULT, BAIDU, DIANPING, GAODE or AMAP.
 */
public class PoiPreference {
	public static String poiVendor = "DEFAULT";
	/** Hidden keys; their values are not in this source. */
	public static String dianpingAppKey = null;
	public static String dianpingAppSecret = null;
}
