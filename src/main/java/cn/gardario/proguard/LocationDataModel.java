/*
 * Provides locating and forward and reverse geocoding under a BindingService lifecycle, and sends
 * each request to the Baidu or AMap/Gaode SDK wrappers, or to the platform LocationManager,
 * according to VendorConfig.vendor. bind must supply the Context and callbacks before start, and
 * start builds the vendor locator that locateWithVendor relies on. Requests arrive through the
 * LocationServiceAdapter returned by getSession. The platform path runs through
 * GpsLocationListener and TimeoutHandler, which share this object's package-private fields.
 * release tears everything down, and afterwards getSession returns null.
 */
package cn.gardario.proguard;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceDefaults;
import cn.gardario.preference.VendorConfig;
import cn.gardario.vui.callback.LocationCallback;
import cn.gardario.vui.callback.SearchByKeyCallback;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.BindingService;
import cn.gardario.vui.service.LocationListener2;
import cn.gardario.vui.service.LocationProvider;
import cn.gardario.vui.service.ServiceHandle;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.util.MathUtil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class LocationDataModel implements BindingService {
    public static final String LOG_TAG = "LocationDataModel";
    private StateListener statusListener = null;
    private Context context = null;
    /**
     * Holds the requester of the current platform locate; the listener and the timeout handler
     * report to it, and each startLocating call replaces it.
     */
    LocationListener2 pendingCallback = null;
    private LocateSearch locator;
    LocationManager locationManager = null;
    /**
     * Created by the first geocoding call for the configured vendor and reused after that.
     */
    private MapSearch geocoder;
    public static LocationInfo lastLocation = null;
    LocationCallback infoCallback = null;
    SearchByKeyCallback geocodeDelegate = null;
    private LocationProvider locationService = new LocationServiceAdapter(this);
    LocationListener locationListener = new GpsLocationListener(this);
    /**
     * Message 0 is the GPS timeout and message 1 is the network timeout; the handler uses the
     * looper of the thread that builds this object.
     */
    Handler timeoutHandler = new TimeoutHandler(this);

    void reverseGeocode(double lat, double lon, LocationListener2 l) {
        LogUtil.d(LOG_TAG, "reverseGeocode:verder  " + VendorConfig.vendor + ",lat:" + lat + ",lng:" + lon + ",l " + l);
        if (VendorConfig.vendor.equals("GAODE") || VendorConfig.vendor.equals("AMAP")) {
            if (this.geocoder == null) {
                this.geocoder = new AMapSearchService(this.context);
            }
            LatLonPoint pos = new LatLonPoint(lat, lon);
            // The search radius is zero, and the third argument marks the point as being in AMap's
            // own coordinate type.
            RegeocodeQuery query = new RegeocodeQuery(pos, 0.0f, "autonavi");
            ((AMapSearchService) this.geocoder).reverseGeocode(query, l);
        } else if (VendorConfig.vendor.equals("BAIDU")) {
            if (this.geocoder == null) {
                this.geocoder = new BaiduSearchService();
            }
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(new LatLng(lat, lon));
            ((BaiduSearchService) this.geocoder).reverseGeocode(reverseGeoCodeOption, l);
        } else if (l != null) {
            l.onList(null, LocationError.fromCode(-102011));
        }
    }

    void geocode(String city, String poi, LocationListener2 l) {
        LogUtil.d(LOG_TAG, "geocode:vender " + VendorConfig.vendor + ",city " + city + ",poi " + poi + ",l " + l);
        if (VendorConfig.vendor.equals("GAODE") || VendorConfig.vendor.equals("AMAP")) {
            if (this.geocoder == null) {
                this.geocoder = new AMapSearchService(this.context);
            }
            // AMap takes the place name first and the city second.
            GeocodeQuery query = new GeocodeQuery(poi, city);
            ((AMapSearchService) this.geocoder).geocode(query, l);
        } else if (VendorConfig.vendor.equals("BAIDU")) {
            if (this.geocoder == null) {
                this.geocoder = new BaiduSearchService();
            }
            GeoCodeOption geoCodeOption = new GeoCodeOption();
            geoCodeOption.city(city);
            geoCodeOption.address(poi);
            ((BaiduSearchService) this.geocoder).geocode(geoCodeOption, l);
        } else if (l != null) {
            l.onList(null, LocationError.fromCode(-102010));
        }
    }

    void locateWithVendor(LocationListener2 l) {
        // locator is assigned only in start, so start must have run before this is called.
        this.locator.setListeners(l, this.infoCallback);
        this.locator.startLocate();
    }

    final void startLocating(LocationListener2 l) {
        this.pendingCallback = l;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is preferred when it is enabled. With GPS on, message 0 fires after the timeout,
        // TimeoutHandler adds network updates and schedules message 1, and only that second
        // timeout reports the error, so the wait can reach twice the timeout.
        if (this.locationManager.isProviderEnabled("gps")) {
            // Updates come no faster than every 500 ms and only after at least 1 m of movement,
            // and all of them go to the one shared listener.
            this.locationManager.requestLocationUpdates("gps", 500L, 1.0f, this.locationListener);
            this.timeoutHandler.sendEmptyMessageDelayed(0, PreferenceDefaults.timeout);
            return;
        }
        this.locationManager.requestLocationUpdates("network", 500L, 1.0f, this.locationListener);
        this.timeoutHandler.sendEmptyMessageDelayed(1, PreferenceDefaults.timeout);
    }

    final LocationInfo getBaiduLastLocation() {
        return BaiduLocator.getLastLocation();
    }

    final LocationInfo getAmapLastLocation() {
        return AmapLocator.getLastLocation();
    }

    final LocationInfo getLastLocation() {
        return lastLocation;
    }

    final void stopLocating() {
        if (this.locator != null) {
            // The listeners are cleared before stopping, so a late result reaches neither the
            // requester nor the info callback.
            this.locator.setListeners(null, null);
            this.locator.stopLocate();
        }
        if (this.geocoder != null) {
            this.geocoder.stop();
        }
        // The manager is set only by startLocating, so the timeout messages are cleared only once
        // that path has run.
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this.locationListener);
            this.timeoutHandler.removeMessages(0);
            this.timeoutHandler.removeMessages(1);
        }
    }

    @Override // cn.gardario.vui.service.BindingService
    public void start() {
        LogUtil.d(LOG_TAG, "loaction startTime:" + MathUtil.getNowTime());
        VendorConfig.load();
        PreferenceDefaults.load();
        // Any vendor other than Baidu, AMap or Gaode makes start throw.
        if ("BAIDU".equals(VendorConfig.vendor)) {
            this.locator = new BaiduLocator(this.context);
        } else if ("AMAP".equals(VendorConfig.vendor) || "GAODE".equals(VendorConfig.vendor)) {
            this.locator = new AmapLocator(this.context);
        } else {
            throw new RuntimeException("You have not set the 'location_vendor' config!");
        }
        // The listener gets activate and then deactivate back to back; with a DataModelCenter
        // callback such as LocationCallback2, that reaches markUpdateDone and then markInitDone.
        if (this.statusListener != null) {
            this.statusListener.activate();
        }
        if (this.statusListener != null) {
            this.statusListener.deactivate();
        }
        LogUtil.d(LOG_TAG, "location endTime:" + MathUtil.getNowTime());
    }

    @Override // cn.gardario.vui.service.BindingService
    public void stop() {
    }

    @Override // cn.gardario.vui.service.BindingService
    public void bind(Context context, LocationCallback infoCallback, SearchByKeyCallback geocodeDelegate) {
        this.context = context;
        this.infoCallback = infoCallback;
        this.geocodeDelegate = geocodeDelegate;
    }

    @Override // cn.gardario.vui.service.BindingService
    public void setCallback(StateListener callback) {
        this.statusListener = callback;
    }

    @Override // cn.gardario.vui.service.BindingService
    public ServiceHandle getSession() {
        return this.locationService;
    }

    @Override // cn.gardario.vui.service.BindingService
    public void release() {
        // stopLocating must run first because it uses locationListener and timeoutHandler, which
        // are nulled below.
        stopLocating();
        if (this.locator != null) {
            this.locator.stopLocate();
            this.locator = null;
        }
        if (this.geocoder != null) {
            this.geocoder.release();
            this.geocoder = null;
        }
        this.locationService = null;
        this.locationListener = null;
        this.timeoutHandler = null;
        this.locationManager = null;
        this.infoCallback = null;
        this.geocodeDelegate = null;
    }

    @Override // cn.gardario.vui.service.BindingService
    public void pause() {
    }

    @Override // cn.gardario.vui.service.BindingService
    public void resume() {
        stopLocating();
    }
}
