/*
 * Implements the LocationProvider handle that LocationDataModel returns from getSession; each
 * request becomes a call on that model, and the route is chosen from VendorConfig.vendor at the
 * time of the call.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.VendorConfig;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;
import cn.gardario.vui.service.LocationProvider;

final class LocationServiceAdapter implements LocationProvider {
    final LocationDataModel owner;

    LocationServiceAdapter(LocationDataModel owner) {
        this.owner = owner;
    }

    @Override // cn.gardario.vui.service.LocationProvider
    public LocationInfo getLocation() {
        LogUtil.i(LocationDataModel.LOG_TAG, "getLastLocationGPS vendoe  " + VendorConfig.vendor);
        // Baidu and AMap/Gaode answer from the cached fix of their own locator; any other vendor
        // gets the model's static lastLocation.
        return VendorConfig.vendor.equals("BAIDU") ? this.owner.getBaiduLastLocation() : (VendorConfig.vendor.equals("GAODE") || VendorConfig.vendor.equals("AMAP")) ? this.owner.getAmapLastLocation() : this.owner.getLastLocation();
    }

    @Override // cn.gardario.vui.service.LocationProvider
    public void requestLocation(LocationListener2 l) {
        LogUtil.d(LocationDataModel.LOG_TAG, "locate:vendor  " + VendorConfig.vendor);
        // The three named vendors go through the vendor locator built in start; any other vendor
        // falls back to the platform LocationManager with its GPS-then-network timeouts.
        if ("BAIDU".equals(VendorConfig.vendor) || "GAODE".equals(VendorConfig.vendor) || "AMAP".equals(VendorConfig.vendor)) {
            this.owner.locateWithVendor(l);
        } else {
            this.owner.startLocating(l);
        }
    }

    @Override // cn.gardario.vui.service.LocationProvider
    public void requestLocationAt(LocationListener2 l, double latitude, double longitude) {
        LogUtil.d(LocationDataModel.LOG_TAG, "searchCityWithLantitudeLontitude:lat " + latitude + ",lon " + longitude);
        this.owner.reverseGeocode(latitude, longitude, l);
    }

    @Override // cn.gardario.vui.service.LocationProvider
    public void requestLocationByAddress(LocationListener2 l, String city, String poi) {
        // A geocode delegate supplied through bind takes over address lookups completely; the
        // built-in vendor geocoding runs only when no delegate was supplied.
        if (this.owner.geocodeDelegate == null) {
            this.owner.geocode(city, poi, l);
        } else {
            this.owner.geocodeDelegate.onSearchByKey(city, poi, l);
        }
    }

    @Override // cn.gardario.vui.service.LocationProvider
    public void cancel() {
        this.owner.stopLocating();
    }
}
