/*
 * Runnable that, when run, reports to the owner's listener a null list and the error built from
 * -102015, if a listener is set.
 */
package cn.gardario.proguard;

import java.util.List;

final class BaiduGeocodeTimeoutTask implements Runnable {
    final BaiduSearchService owner;

    BaiduGeocodeTimeoutTask(BaiduSearchService owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.listener != null) {
            this.owner.listener.onList((List) null, LocationError.fromCode(-102015));
        }

    }
}
