/*
 * Runs Baidu map searches: forward or reverse geocodes through GeoCoder, and city or nearby POI
 * searches through PoiSearch. Each request method stores the caller's callback in the inherited
 * listener or mapCallback field and creates a fresh searcher. It then attaches the shared listener
 * object and starts a timeout with the matching task. Only after that does it issue the query and
 * return its boolean. The listeners deliver the result and call destroySearcher, which detaches
 * and destroys whichever searcher kind is held.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.modes.PoiInfo;
import cn.gardario.vui.service.ListListener;
import cn.gardario.vui.service.LocationListener2;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

public class BaiduSearchService extends MapSearch {
    /**
     * Created once per service and attached to every PoiSearch this service makes; release sets it
     * to null.
     */
    private OnGetPoiSearchResultListener poiListener = new BaiduPoiListener(this);
    private OnGetGeoCoderResultListener geoListener = new BaiduGeocodeListener(this);
    /**
     * Holds either a PoiSearch or a GeoCoder, typed Object so one field serves all four request
     * kinds; null when none is held.
     */
    private Object searcher;

    public BaiduSearchService() {
        super(null);
    }

    final void destroySearcher() {
        if(this.searcher != null) {
            // For each of the two searcher kinds the listener is detached before destroy; any
            // other object is only dropped.
            if(this.searcher instanceof PoiSearch) {
                ((PoiSearch)this.searcher).setOnGetPoiSearchResultListener((OnGetPoiSearchResultListener)null);
                ((PoiSearch)this.searcher).destroy();
            } else if(this.searcher instanceof GeoCoder) {
                ((GeoCoder)this.searcher).setOnGetGeoCodeResultListener((OnGetGeoCoderResultListener)null);
                ((GeoCoder)this.searcher).destroy();
            }

            // Cleared so a later call finds nothing to destroy.
            this.searcher = null;
        }
    }

    /**
     * Copies a Baidu POI into the app's PoiInfo, nesting city, address and optional coordinates in
     * a new LocationInfo.
     */
    static PoiInfo convertPoiInfo(com.baidu.mapapi.search.core.PoiInfo poiInfo) {
        PoiInfo newPoiInfo = new PoiInfo();
        newPoiInfo.setId(poiInfo.uid);
        newPoiInfo.setName(poiInfo.name);
        newPoiInfo.setTel(poiInfo.phoneNum);
        newPoiInfo.setPostCode(poiInfo.postCode);
        // poiInfo.type must be non-null here, since its enum name becomes the type description.
        newPoiInfo.setTypeDes(poiInfo.type.name());
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setCity(poiInfo.city);
        locationInfo.setAddress(poiInfo.address);
        LatLng location = poiInfo.location;
        if(location != null) {
            locationInfo.setLatitude(location.latitude);
            locationInfo.setLongitude(location.longitude);
        }

        newPoiInfo.setLocationInfo(locationInfo);
        return newPoiInfo;
    }

    public boolean geocode(GeoCodeOption geoCodeOption, LocationListener2 callback) {
        LogUtil.d("BaiduSearch", "geocode:option " + geoCodeOption + ",listener " + callback);
        this.listener = callback;
        GeoCoder searcher = GeoCoder.newInstance();
        this.searcher = searcher;
        searcher.setOnGetGeoCodeResultListener(this.geoListener);
        Runnable timeoutTask = new BaiduGeocodeTimeoutTask(this);
        // The timeout is started before the query is sent, so a reply that arrives during the
        // geocode call finds it running and cancels it.
        this.startTimeout(timeoutTask);
        boolean result = searcher.geocode(geoCodeOption);
        // Reports only whether the query was issued; the result arrives later through geoListener
        // or the timeout task.
        return result;
    }

    public boolean reverseGeocode(ReverseGeoCodeOption reverseGeoCodeOption, LocationListener2 callback) {
        LogUtil.d("BaiduSearch", "reverseGeoCode:option " + reverseGeoCodeOption + ",listener " + callback);
        this.listener = callback;
        GeoCoder searcher = GeoCoder.newInstance();
        this.searcher = searcher;
        searcher.setOnGetGeoCodeResultListener(this.geoListener);
        Runnable timeoutTask = new BaiduReverseGeocodeTimeoutTask(this);
        this.startTimeout(timeoutTask);
        boolean result = searcher.reverseGeoCode(reverseGeoCodeOption);
        return result;
    }

    public boolean searchPoiInCity(PoiCitySearchOption poiCitySearchOption, ListListener callback) {
        LogUtil.d("BaiduSearch", "searchInCity:option " + poiCitySearchOption + ",listener " + callback);
        // POI requests store the callback in mapCallback, which the POI timeout tasks also read,
        // not in listener.
        this.mapCallback = callback;
        PoiSearch searcher = PoiSearch.newInstance();
        this.searcher = searcher;
        searcher.setOnGetPoiSearchResultListener(this.poiListener);
        Runnable timeoutTask = new BaiduCitySearchTimeoutTask(this);
        this.startTimeout(timeoutTask);
        boolean result = searcher.searchInCity(poiCitySearchOption);
        return result;
    }

    public boolean searchPoiNearby(PoiNearbySearchOption poiNearbySearchOption, ListListener callback) {
        LogUtil.d("BaiduSearch", "searchNearby:option " + poiNearbySearchOption + ",listener " + callback);
        this.mapCallback = callback;
        PoiSearch searcher = PoiSearch.newInstance();
        this.searcher = searcher;
        searcher.setOnGetPoiSearchResultListener(this.poiListener);
        Runnable timeoutTask = new BaiduNearbySearchTimeoutTask(this);
        this.startTimeout(timeoutTask);
        boolean result = searcher.searchNearby(poiNearbySearchOption);
        return result;
    }

    @Override
    public void release() {
        // Both shared listener objects are dropped after the base class release has run.
        super.release();
        LogUtil.d("BaiduSearch", "release");
        this.poiListener = null;
        this.geoListener = null;
    }
}
