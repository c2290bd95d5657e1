/*
 * Receives both asynchronous replies of an AMap geocode search for an AMapSearchService and turns
 * each into a list of LocationInfo plus an ErrorUtil for the owner's listener. Each callback first
 * checks that the owner is neither cancelled nor timed out, so a reply that comes after the
 * timeout task has already reported is dropped. Before building the reply, each callback cancels
 * the pending timeout. Code 0 with data gives error code 0 and converted entries; anything else
 * gives the error built from -102000, with the provider's code copied in.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;

import com.amap.api.services.geocoder.GeocodeAddress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AMapGeocodeListener implements com.amap.api.services.geocoder.f {
    /**
     * Search service whose cancel and timeout state, pending timeout and listener both callbacks
     * read.
     */
    final AMapSearchService owner;

    AMapGeocodeListener(AMapSearchService owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.amap.api.services.geocoder.b_2 result, int code) {
        if (!this.owner.isCancelled() && !this.owner.isTimedOut()) {
            LogUtil.d("AMapSearch", "onGeocodeSearched:result " + result + ",rCpde " + code);
            // Cancelling here keeps the timeout task from also calling the listener after this
            // reply.
            this.owner.cancelTimeout();
            ErrorUtil error = null;
            ArrayList locationInfos = null;
            if (code == 0) {
                // A success code with a null result, a null list or an empty list is still
                // reported as the -102000 error, with no list.
                if (result == null || result.a() == null || result.a().size() == 0) {
                    error = LocationError.fromCode(-102000);
                } else {
                    error = LocationError.fromCode(0);
                    locationInfos = new ArrayList();
                    Iterator iterator = result.a().iterator();

                    while (iterator.hasNext()) {
                        GeocodeAddress poi = (GeocodeAddress) iterator.next();
                        locationInfos.add(AMapSearchService.toLocationInfo(poi));
                    }
                }
            } else {
                error = LocationError.fromCode(-102000);
                // The provider's nonzero code overwrites the one taken from -102000, so a reply
                // with code 27 reaches the listener as error code 27.
                error.code = code;
            }

            if (this.owner.listener != null) {
                this.owner.listener.onList(locationInfos, error);
            }
        }

    }

    @Override
    public void a(com.amap.api.services.geocoder.h result, int code) {
        List locationInfos = null;
        if (!this.owner.isCancelled() && !this.owner.isTimedOut()) {
            LogUtil.d("AMapSearch", "onRegeocodeSearched:result " + result + ",rCpde " + code);
            this.owner.cancelTimeout();
            ErrorUtil error = null;
            LocationInfo locationInfo = null;
            if (code == 0) {
                // Only result.b() is checked here; when result.a() is null, null is passed below
                // instead of calling into it.
                if (result == null || result.b() == null) {
                    error = LocationError.fromCode(-102000);
                } else {
                    error = LocationError.fromCode(0);
                    com.amap.api.services.geocoder.g addressComponent = result.a();
                    locationInfo = AMapSearchService.createLocationInfo(result.b(),
                            addressComponent == null ? null : addressComponent.a());
                }
            } else {
                error = LocationError.fromCode(-102000);
                error.code = code;
            }

            if (this.owner.listener != null) {
                // The single entry is wrapped in a one-element list so both callbacks report
                // through the same onList call; on failure the list stays null.
                if (locationInfo != null) {
                    locationInfos = new ArrayList();
                    locationInfos.add(locationInfo);
                }

                this.owner.listener.onList(locationInfos, error);
            }
        }

    }
}
