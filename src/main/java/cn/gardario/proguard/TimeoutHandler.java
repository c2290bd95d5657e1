/*
 * Runs the platform-provider timeouts for LocationDataModel: message 0 is for GPS and message 1 is
 * for network, and each is scheduled PreferenceDefaults.timeout after its request.
 */
package cn.gardario.proguard;

import android.os.Handler;
import android.os.Message;

import cn.gardario.preference.PreferenceDefaults;

final class TimeoutHandler extends Handler {
    final LocationDataModel owner;

    TimeoutHandler(LocationDataModel owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // GPS timed out: fall back to the network provider
                this.owner.locationManager.requestLocationUpdates("network", 500L, 1.0f, this.owner.locationListener);
                // The GPS listener stays registered, so either provider can still deliver the fix
                // while the network wait runs.
                this.owner.timeoutHandler.sendEmptyMessageDelayed(1, PreferenceDefaults.timeout);
                return;
            case 1:
                // Removes any GPS timeout still queued, unregisters the listener and reports
                // -102002 to the requester through onList; if there is no requester, the request
                // simply ends.
                this.owner.timeoutHandler.removeMessages(0);
                this.owner.locationManager.removeUpdates(this.owner.locationListener);
                if (this.owner.pendingCallback != null) {
                    this.owner.pendingCallback.onList(null, LocationError.fromCode(-102002));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
