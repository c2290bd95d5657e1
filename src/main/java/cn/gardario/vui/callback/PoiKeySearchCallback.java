/*
 * Host-supplied paged POI search by city, region, keyword and category, registered through
 * setPoiSearchByKeyListener.
 */
package cn.gardario.vui.callback;

import cn.gardario.vui.service.ListListener;

public interface PoiKeySearchCallback {
	public void onPoiKeySearch(String city, String region,
			String keyword, String category, int page, int count,
			ListListener listener);
}
