/*
 * Receives platform location fixes for the startLocating path of LocationDataModel, using that
 * model's manager, timeout handler and callbacks; a fix or a disabled provider ends the request.
 */
package cn.gardario.proguard;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;

final class GpsLocationListener implements LocationListener {
    final LocationDataModel owner;

    GpsLocationListener(LocationDataModel owner) {
        this.owner = owner;
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        LogUtil.i(LocationDataModel.LOG_TAG, "onLocationChanged");
        // A null location is ignored, so updates and timeouts keep running.
        if (location != null) {
            // Both timeout messages are cleared first, so a queued GPS timeout cannot start the
            // network fallback, and a network timeout cannot report an error, after the fix has
            // arrived.
            this.owner.timeoutHandler.removeMessages(0);
            this.owner.timeoutHandler.removeMessages(1);
            this.owner.locationManager.removeUpdates(this.owner.locationListener);
            LocationInfo info = new LocationInfo();
            info.set(location);
            // The requester gets the fix with a null error, and then the info callback gets the
            // same fix along with the requester.
            if (this.owner.pendingCallback != null) {
                this.owner.pendingCallback.onLocation(info, null);
            }
            if (this.owner.infoCallback != null) {
                this.owner.infoCallback.onLocation(info, this.owner.pendingCallback);
            }
        }
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String provider) {
        this.owner.timeoutHandler.removeMessages(0);
        this.owner.timeoutHandler.removeMessages(1);
        this.owner.locationManager.removeUpdates(this.owner.locationListener);
        // The teardown is the same as for a fix, and then the requester gets a null location with
        // error -102001.
        if (this.owner.pendingCallback != null) {
            this.owner.pendingCallback.onLocation(null, LocationError.fromCode(-102001));
        }
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String provider) {
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
