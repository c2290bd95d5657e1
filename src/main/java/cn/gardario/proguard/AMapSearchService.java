package cn.gardario.proguard;

import android.content.Context;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.modes.PoiInfo;
import cn.gardario.vui.service.ListListener;
import cn.gardario.vui.service.LocationListener2;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.g;
import com.amap.api.services.poisearch.h;

/**
 * Runs AMap geocode, reverse geocode and POI searches, each under its own timeout; replies come
 * to AMapGeocodeListener and AMapPoiListener.
 */
public class AMapSearchService extends MapSearch {
	private GeocodeSearch geocodeSearch;

	public AMapSearchService(Context context) {
		super(context);
	}

	private GeocodeSearch geocodeSearch() {
		if (geocodeSearch == null) {
			geocodeSearch = new GeocodeSearch(context);
			geocodeSearch.setOnGeocodeSearchListener(new AMapGeocodeListener(this));
		}
		return geocodeSearch;
	}

	public void geocode(GeocodeQuery query, LocationListener2 callback) {
		LogUtil.d("AMapSearch", "geocode:query " + query + ",listener " + callback);
		listener = callback;
		startTimeout(new AMapGeocodeTimeoutTask(this));
		geocodeSearch().getFromLocationNameAsyn(query);
	}

	public void reverseGeocode(RegeocodeQuery query, LocationListener2 callback) {
		LogUtil.d("AMapSearch", "reverseGeocode:query " + query + ",listener " + callback);
		listener = callback;
		startTimeout(new AMapRegeocodeTimeoutTask(this));
		geocodeSearch().getFromLocationAsyn(query);
	}

	/**
	 * Places matching query, within bound when one is given.
	 */
	public void search(g query, h bound, ListListener callback) {
		LogUtil.d("AMapSearch", "search:query " + query + ",bound " + bound + ",listener " + callback);
		mapCallback = callback;
		PoiSearch poiSearch = new PoiSearch(context, query);
		poiSearch.setOnPoiSearchListener(new AMapPoiListener(this));
		if (bound != null)
			poiSearch.setBound(bound);
		startTimeout(new AMapPoiTimeoutTask(this));
		poiSearch.searchPOIAsyn();
	}

	public void destroy() {
		release();
		geocodeSearch = null;
	}

	static LocationInfo createLocationInfo(String address, String city) {
		LocationInfo info = new LocationInfo();
		info.setType(LocationInfo.GPS_GAODE);
		info.setAddress(address);
		info.setCity(city);
		return info;
	}

	static LocationInfo toLocationInfo(GeocodeAddress address) {
		LocationInfo info = createLocationInfo(address.getFormatAddress(), address.getCity());
		setPoint(info, address.getLatLonPoint());
		return info;
	}

	static PoiInfo toPoiInfo(PoiItem item) {
		PoiInfo poi = new PoiInfo();
		poi.setId(item.getPoiId());
		poi.setName(item.getTitle());
		poi.setTel(item.getTel());
		poi.setTypeDes(item.getTypeDes());
		LocationInfo info = createLocationInfo(item.getSnippet(), item.getCityName());
		setPoint(info, item.getLatLonPoint());
		poi.setLocationInfo(info);
		return poi;
	}

	private static void setPoint(LocationInfo info, LatLonPoint point) {
		if (point != null) {
			info.setLatitude(point.getLatitude());
			info.setLongitude(point.getLongitude());
		}
	}
}
