/*
 * Runs point-of-interest searches against one of three back ends and holds the service lifecycle
 * around them. PoiSearchDelegate, handed out by getSession, picks the back end and calls
 * searchAMap, searchBaidu or searchDianping, unless callbacks set through attach take over. The
 * AMap and Baidu searchers are created on first use and reused. Each Dianping search starts a new
 * task kept in dianpingTask, so resume, release and the delegate's refresh can cancel it. In every
 * search, a latitude or longitude of exactly 0 means no position is given.
 */
package cn.gardario.proguard;

import android.content.Context;
import android.text.TextUtils;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PoiPreference;
import cn.gardario.preference.PreferenceDefaults;
import cn.gardario.preference.PrivatePreference;
import cn.gardario.vui.callback.PoiGpsSearchCallback;
import cn.gardario.vui.callback.PoiKeySearchCallback;
import cn.gardario.vui.service.ListListener;
import cn.gardario.vui.service.ServiceHandle;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.service.WeatherProvider;
import cn.gardario.vui.service.WidgetService;
import cn.gardario.vui.util.MathUtil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.g;
import com.amap.api.services.poisearch.h;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PoiDataModel implements WidgetService {
	private Context context;
	private StateListener listener = null;
	private DianpingSearchTask dianpingTask = null;
	/**
	 * Package-visible so PoiSearchDelegate can read them; when non-null, searches go to these
	 * callbacks instead of the built-in back ends.
	 */
	PoiGpsSearchCallback externalPoiSearch = null;
	PoiKeySearchCallback externalKeywordSearch = null;
	private AMapSearchService amapSearcher;
	private BaiduSearchService baiduSearcher;
	private WeatherProvider delegate = new PoiSearchDelegate(this);

	public PoiDataModel(Context context) {
		this.context = context;
	}

	final void searchAMap(double lat, double lng, String city, String poi,
			String category, int radius, ListListener l) {
		LogUtil.d("PoiDataModel", "searchAMapPOIAsyn:lat " + lat + ",lng " + lng
				+ ",city " + city + ",poi " + poi + ",category " + category
				+ ",radius " + radius + ",l " + l);
		// Created once and reused until release destroys it and sets it to null.
		if (amapSearcher == null)
			amapSearcher = new AMapSearchService(context);

		if (poi == null) {
			poi = "";
		}

		// An empty city is only logged; the search still runs.
		if (TextUtils.isEmpty(city)) {
			LogUtil.e("PoiDataModel", "param city can't be empty!");
		}

		g mQuery = new g(poi, category, city);
		h mLocationPoint = null;
		// With either coordinate exactly 0, null goes in place of a position, leaving only the
		// object built from poi, category and city; otherwise the point and radius are passed.
		if (lat == 0 || lng == 0) {
			mLocationPoint = null;
		} else {
			mLocationPoint = new h(new LatLonPoint(lat, lng), radius);
		}
		amapSearcher.search(mQuery, mLocationPoint, l);
	}

	final void searchDianping(double lat, double lng, String city, String poi,
			String category, String sort, int limit, int radius, ListListener l) {

		int sortNum;
		// Sort names map to the numbers sent as the sort parameter; a null or unknown sort gets 1,
		// the same as SORT_DEFAULT.
		if ("SORT_DEFAULT".equals(sort)) {
			sortNum = 1;
		} else if ("SORT_RATING".equals(sort)) {
			sortNum = 2;
		} else if ("SORT_DISTANCE".equals(sort)) {
			sortNum = 7;
		} else {
			sortNum = 1;
		}

		DianpingUrlBuilder dianpingURLBuilder = new DianpingUrlBuilder(
				"http://api.dianping.com/v1/business/find_businesses", 
				PrivatePreference.DeEncrypt(PoiPreference.dianpingAppKey),
				PrivatePreference.DeEncrypt(PoiPreference.dianpingAppSecret));

		Map<String, String> params = new HashMap<String, String>();

		// Without a position, city and region are sent: a trailing 市 is cut, so "上海市" becomes
		// "上海", and poi becomes region when non-empty. With a position, only latitude and
		// longitude are sent, and city and poi are ignored.
		if (lat == 0 || lng == 0) {
			if (!TextUtils.isEmpty(city) && city.endsWith("市")) {
				city = city.substring(0, city.lastIndexOf("市"));
			}

			params.put("city", city);
			if (!TextUtils.isEmpty(poi)) {
				params.put("region", poi);
			}
		} else {
			params.put("latitude", String.valueOf(lat));
			params.put("longitude", String.valueOf(lng));
		}

		// limit and radius are sent only when positive, while keyword and sort are always put in,
		// even if category is null.
		if (limit > 0) {
			params.put("limit", String.valueOf(limit));
		}

		if (radius > 0) {
			params.put("radius", String.valueOf(radius));
		}

		params.put("keyword", category);
		params.put("sort", String.valueOf(sortNum));
		String url = dianpingURLBuilder.buildUrl(params);
		dianpingTask = new DianpingSearchTask();
		try {
			// get blocks the calling thread for up to PreferenceDefaults.timeout milliseconds
			// while the task runs.
			dianpingTask.execute(url).get(PreferenceDefaults.timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			// On timeout, the listener gets a null result with the error for code -102006, the
			// task is cancelled and the method returns before setListener.
			if (l != null) {
				LocationError error = LocationError.fromCode(-102006);
				l.onResults(null, error);
			}
			dianpingTask.cancel(true);
			return;
		}
		dianpingTask.setListener(l);
	}

	final void searchBaidu(double lat, double lng, String city, String poi,
			String category, int radius, ListListener l) {
		LogUtil.d("PoiDataModel", "searchBaiduPOIAsyn:lat " + lat + ",lng " + lng
				+ ",city " + city + ",poi " + poi + ",category " + category
				+ ",radius " + radius + ",l " + l);
		if (baiduSearcher == null) {
			baiduSearcher = new BaiduSearchService();
		}
		// A non-empty poi replaces category as the search keyword.
		if (!TextUtils.isEmpty(poi)) {
			category = poi;
		}
		// A known position gives a nearby search within radius; otherwise a non-empty city gives a
		// city search. With neither, only an error is logged and the listener is never called.
		if (lat != 0 && lng != 0) {
			PoiNearbySearchOption option = new PoiNearbySearchOption();
			option.location(new LatLng(lat, lng));
			option.keyword(category);
			option.radius(radius);
			baiduSearcher.searchPoiNearby(option, l);
		} else if (!TextUtils.isEmpty(city)) {
			PoiCitySearchOption option = new PoiCitySearchOption();
			option.city(city);
			option.keyword(category);
			baiduSearcher.searchPoiInCity(option, l);
		} else {
			LogUtil.e("PoiDataModel", "searchPoiFromBaidu:lat,lng & city empty!");
		}
	}

	final void cancelDianping() {
		// Does nothing when no Dianping task has been started; the listener is cleared before
		// cancel so the task no longer holds it.
		if (dianpingTask != null) {
			dianpingTask.setListener(null);
			dianpingTask.cancel(true);
		}
	}

	@Override
	public void start() {
		LogUtil.d("PoiDataModel", "poi startTime:" + MathUtil.getNowTime());
		// Loads PreferenceDefaults, then, if a listener is set, calls activate and deactivate on
		// it in that order.
		PreferenceDefaults.load();
		if (this.listener != null) {
			this.listener.activate();
		}
		if (listener != null) {
			listener.deactivate();
		}
		LogUtil.d("PoiDataModel", "poi endTime:" + MathUtil.getNowTime());
	}

	@Override
	public void attach(Context context_, PoiGpsSearchCallback poiSearch,
			PoiKeySearchCallback keywordSearch) {
		// The context argument is not stored; passing null callbacks sends later searches back to
		// the built-in back ends.
		externalPoiSearch = poiSearch;
		externalKeywordSearch = keywordSearch;
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Resuming cancels any running Dianping search.
		this.cancelDianping();
	}

	@Override
	public void stop() {

	}

	@Override
	public void setCallback(StateListener listener_) {
		this.listener = listener_;
	}

	@Override
	public ServiceHandle getSession() {
		return delegate;
	}

	@Override
	public void release() {
		// Cancels and drops the Dianping task and destroys the AMap searcher, so the next AMap
		// search creates a new one.
		cancelDianping();
		if (dianpingTask != null) {
			dianpingTask.cancel(true);
			dianpingTask = null;
		}
		if (amapSearcher != null) {
			amapSearcher.destroy();
			amapSearcher = null;
		}
	}

}
