/*
 * Runnable that, when run, gives the owner's listener a null list and the error built from
 * -102015; it does nothing without a listener.
 */
package cn.gardario.proguard;

import java.util.List;

final class AMapRegeocodeTimeoutTask implements Runnable {
    final AMapSearchService owner;

    AMapRegeocodeTimeoutTask(AMapSearchService owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.listener != null) {
            this.owner.listener.onList((List) null, LocationError.fromCode(-102015));
        }

    }
}
