/*
 * Runnable that, when run, sends the owner's mapCallback a null POI list and the error built from
 * -102002, if that callback is set.
 */
package cn.gardario.proguard;

final class AMapPoiTimeoutTask implements Runnable {
    final AMapSearchService owner;

    AMapPoiTimeoutTask(AMapSearchService owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.mapCallback != null) {
            this.owner.mapCallback.onResults(null, LocationError.fromCode(-102002));
        }

    }
}
