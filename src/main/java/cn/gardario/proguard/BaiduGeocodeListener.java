/*
 * Receives Baidu forward and reverse geocode replies for a BaiduSearchService and reports each as
 * at most one LocationInfo to the owner's listener. Each callback ignores a reply once the owner
 * is cancelled or timed out, and otherwise cancels the pending timeout. It then builds an
 * ErrorUtil from code 0 or -102000, delivers the result and finally calls destroySearcher, so the
 * GeoCoder made for the request is torn down after its reply. On failure, the error carries the
 * provider's error enum name as its message.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;

final class BaiduGeocodeListener implements OnGetGeoCoderResultListener {
    /**
     * Service whose searcher, listener and timeout state both callbacks share.
     */
    final BaiduSearchService owner;

    BaiduGeocodeListener(BaiduSearchService owner) {
        this.owner = owner;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (!this.owner.isCancelled() && !this.owner.isTimedOut()) {
            LogUtil.d("BaiduSearch", "onGetGeoCodeResult:result " + geoCodeResult);
            this.owner.cancelTimeout();
            ErrorUtil error = null;
            LocationInfo locationInfo = null;
            if (geoCodeResult == null) {
                error = LocationError.fromCode(-102000);
            } else if (geoCodeResult.error == null && geoCodeResult.getAddress() != null && geoCodeResult.getAddress().length() != 0) {
                error = LocationError.fromCode(0);
                locationInfo = new LocationInfo();
                LatLng location = geoCodeResult.getLocation();
                // Coordinates are optional; without a location the entry keeps only its address.
                if (location != null) {
                    locationInfo.setLatitude(location.latitude);
                    locationInfo.setLongitude(location.longitude);
                }

                locationInfo.setAddress(geoCodeResult.getAddress());
            } else {
                error = LocationError.fromCode(-102000);
                // The message is set only when an error is present, so an empty-address reply
                // keeps the message that -102000 gives.
                if (geoCodeResult.error != null) {
                    error.message = geoCodeResult.error.name();
                }
            }

            if (this.owner.listener != null) {
                ArrayList locationInfos = null;
                if (locationInfo != null) {
                    locationInfos = new ArrayList();
                    locationInfos.add(locationInfo);
                }

                this.owner.listener.onList(locationInfos, error);
            }

            // Runs only for a reply that was not ignored, and only after the listener has been
            // called.
            this.owner.destroySearcher();
        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (!this.owner.isCancelled() && !this.owner.isTimedOut()) {
            LogUtil.d("BaiduSearch", "onGetReverseGeoCodeResult:result " + reverseGeoCodeResult);
            this.owner.cancelTimeout();
            ErrorUtil error = null;
            LocationInfo locationInfo = null;
            if (reverseGeoCodeResult == null) {
                error = LocationError.fromCode(-102000);
            } else if (reverseGeoCodeResult.error != null) {
                error = LocationError.fromCode(-102000);
                error.message = reverseGeoCodeResult.error.name();
            } else {
                error = LocationError.fromCode(0);
                locationInfo = new LocationInfo();
                locationInfo.setAddress(reverseGeoCodeResult.getAddress());
                // The business circle is stored in the district field.
                locationInfo.setDistrict(reverseGeoCodeResult.getBusinessCircle());
                LatLng location = reverseGeoCodeResult.getLocation();
                if (location != null) {
                    locationInfo.setLatitude(location.latitude);
                    locationInfo.setLongitude(location.longitude);
                }
            }

            if (this.owner.listener != null) {
                ArrayList poiInfos = null;
                if (locationInfo != null) {
                    poiInfos = new ArrayList();
                    poiInfos.add(locationInfo);
                }

                this.owner.listener.onList(poiInfos, error);
            }

            // Clears the GeoCoder's listener and destroys it after delivery.
            this.owner.destroySearcher();
        }

    }
}
