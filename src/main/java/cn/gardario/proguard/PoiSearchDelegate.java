/*
 * Chooses the back end for each search by reading PoiPreference.poiVendor on every call. An empty
 * value or DEFAULT, and also DIANPING, go to the model's Dianping search. BAIDU goes to Baidu and
 * GAODE or AMAP to AMap, while any other value only logs an error and leaves the listener
 * uncalled. A callback registered on the model through attach skips this choice entirely.
 */
package cn.gardario.proguard;

import android.text.TextUtils;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PoiPreference;
import cn.gardario.vui.service.ListListener;
import cn.gardario.vui.service.WeatherProvider;

/**
 * Adapts the model to WeatherProvider: searchPoiByGps runs the position search and
 * searchPoiByKeyword the keyword search.
 */
final class PoiSearchDelegate implements WeatherProvider {
	/**
	 * Gives access to the model's package-visible callback fields and search methods.
	 */
	final PoiDataModel model;

	PoiSearchDelegate(PoiDataModel poi) {
		this.model = poi;
	}

	@Override
	public void searchPoiByGps(double lat, double lng, String city,
			String category, String poi, String sort, int limit, int radius,
			ListListener l) {
		LogUtil.d("PoiDataModel", "searchPOIByGps:lat " + lat + ",lng " + lng
				+ ",city " + city + ",poi " + poi + ",category " + category
				+ ",sort " + sort + ",limit " + limit + ",radius " + radius
				+ ",l " + l);
		// For a position search, DEFAULT passes city with an empty poi, DIANPING passes both city
		// and poi as empty strings, and BAIDU and AMAP pass both through unchanged.
		if (this.model.externalPoiSearch == null) {
			if (TextUtils.isEmpty(PoiPreference.poiVendor) || PoiPreference.poiVendor.equals("DEFAULT")) {
				this.model.searchDianping(lat, lng, city, "", category, sort,
						limit, radius, l);
			} else {
				if (PoiPreference.poiVendor.equals("BAIDU")) {
					this.model.searchBaidu(lat, lng, city, poi, category,
							radius, l);
				} else if (PoiPreference.poiVendor.equals("DIANPING")) {
					this.model.searchDianping(lat, lng, "", "", category, sort,
							limit, radius, l);
				} else if (PoiPreference.poiVendor.equals("GAODE")
						|| PoiPreference.poiVendor.equals("AMAP")) {
					this.model.searchAMap(lat, lng, city, poi, category,
							radius, l);
				} else {
					LogUtil.e(
							"PoiDataModel",
							"searchPoiByKey:poi_vendor error,only support 'BAIDU | DIANPING | GAODE | AMAP | DEFAULT',and DIANPING as default!");
				}
			}
		} else {
			// The external callback receives no city or poi; both are dropped on this path.
			model.externalPoiSearch.onPoiGpsSearch(lat, lng, category, sort,
					limit, radius, l);
		}
	}

	@Override
	public void searchPoiByKeyword(String city, String poi, String category,
			String sort, int limit, int radius, ListListener l) {
		LogUtil.d("PoiDataModel", "searchPOIByKeyword:city " + city + ",poi "
				+ poi + ",category " + category + ",sort " + sort + ",limit "
				+ limit + ",radius " + radius + ",l " + l);
		// Keyword search passes 0, 0 as the position, so each back end takes its no-position path:
		// city and region for Dianping, city search for Baidu, and a null position for AMap.
		if (this.model.externalKeywordSearch == null) {
			if (TextUtils.isEmpty(PoiPreference.poiVendor) || PoiPreference.poiVendor.equals("DEFAULT")) {
				this.model.searchDianping(0, 0, city, poi, category, sort, limit,
						radius, l);
			} else {
				if (PoiPreference.poiVendor.equals("BAIDU")) {
					this.model.searchBaidu(0, 0, city, poi, category, radius, l);
				} else if (PoiPreference.poiVendor.equals("DIANPING")) {
					this.model.searchDianping(0, 0, city, poi, category, sort,
							limit, radius, l);
				} else if (PoiPreference.poiVendor.equals("GAODE")
						|| PoiPreference.poiVendor.equals("AMAP")) {
					this.model.searchAMap(0, 0, city, poi, category, radius, l);
				} else {
					LogUtil.e(
							"PoiDataModel",
							"searchPoiByKey:poi_vendor error,only support 'BAIDU | DIANPING | GAODE | AMAP | DEFAULT',and DIANPING as default!");
				}
			}
		} else {
			model.externalKeywordSearch.onPoiKeySearch(city, poi, category,
					sort, limit, radius, l);
		}
	}

	@Override
	public void refresh() {
		// refresh cancels only the running Dianping search.
		model.cancelDianping();
	}
}
