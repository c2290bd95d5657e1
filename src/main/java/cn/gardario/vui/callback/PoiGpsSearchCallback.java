/*
 * Host-supplied nearby POI search by coordinates, city and keyword, registered through
 * setPoiSearchByGPSListener.
 */
package cn.gardario.vui.callback;

import cn.gardario.vui.service.ListListener;

public interface PoiGpsSearchCallback {
	public void onPoiGpsSearch(double lon, double lat,
			String city, String keyword, int count, int range,
			ListListener listener);
}
