/*
 * Receives Baidu location fixes for a BaiduLocator and forwards each converted LocationInfo,
 * unless the locator is cancelled or timed out.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class BaiduLocationListener implements BDLocationListener {
    final BaiduLocator owner;

    BaiduLocationListener(BaiduLocator owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (!this.owner.isCancelled() && !this.owner.isTimedOut()) {
            LogUtil.d("BaiduLocate", "onReceiveLocation:location " + bdLocation);
            LocationInfo locationInfo = this.owner.toLocationInfo(bdLocation);
            // The locator is told of every accepted fix, even one that converts to null, before
            // any listener is called.
            this.owner.onLocationFound(locationInfo);
            if (locationInfo != null) {
                // With a searchCallback set, that callback gets the location and the
                // resultListener to answer; otherwise the resultListener is answered directly with
                // code 0.
                if (this.owner.searchCallback != null && this.owner.resultListener != null) {
                    this.owner.searchCallback.onLocation(locationInfo, this.owner.resultListener);
                } else if (this.owner.resultListener != null) {
                    this.owner.resultListener.onLocation(locationInfo, LocationError.fromCode(0));
                }
            } else if (this.owner.resultListener != null) {
                // A fix that converts to null is reported as the -102004 error.
                this.owner.resultListener.onLocation((LocationInfo) null, LocationError.fromCode(-102004));
            }
        }

    }
}
