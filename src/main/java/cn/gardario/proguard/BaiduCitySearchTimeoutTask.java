/*
 * Runnable that, when run, hands the owner's mapCallback a null POI list and the error built from
 * -102002, if a callback is set.
 */
package cn.gardario.proguard;

final class BaiduCitySearchTimeoutTask implements Runnable {
    final BaiduSearchService owner;

    BaiduCitySearchTimeoutTask(BaiduSearchService owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.mapCallback != null) {
            this.owner.mapCallback.onResults(null, LocationError.fromCode(-102002));
        }

    }
}
