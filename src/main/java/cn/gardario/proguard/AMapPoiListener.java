/*
 * Receives AMap POI search replies for an AMapSearchService and converts each PoiItem to a PoiInfo
 * for the owner's mapCallback. Like the geocode listener, it ignores replies once the owner is
 * cancelled or timed out, and it cancels the pending timeout before delivering. The detail
 * callback only logs and cancels the timeout; it passes nothing to any callback.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AMapPoiListener implements com.amap.api.services.poisearch.f {
    final AMapSearchService owner;

    AMapPoiListener(AMapSearchService owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.amap.api.services.poisearch.c result, int code) {
        if (!this.owner.isCancelled() && !this.owner.isTimedOut()) {
            LogUtil.d("AMapSearch", "onPoiSearched:poiResult " + result + ",rCpde " + code);
            // Cancelling before delivery keeps the timeout task from reporting a second, error
            // result.
            this.owner.cancelTimeout();
            ErrorUtil error = null;
            List poiInfos = null;
            if (code == 0) {
                // With code 0, a null or empty list is reported as the -102000 error with a null
                // list.
                if (result == null || result.a() == null || result.a().size() == 0) {
                    error = LocationError.fromCode(-102000);
                } else {
                    error = LocationError.fromCode(0);
                    List pois = result.a();
                    if (pois != null && pois.size() > 0) {
                        poiInfos = new ArrayList();
                        Iterator locationInfoIterator = pois.iterator();

                        while (locationInfoIterator.hasNext()) {
                            PoiItem poi = (PoiItem) locationInfoIterator.next();
                            poiInfos.add(AMapSearchService.toPoiInfo(poi));
                        }
                    }
                }
            } else {
                error = LocationError.fromCode(-102000);
                // The provider's nonzero code replaces the code taken from -102000.
                error.code = code;
            }

            if (this.owner.mapCallback != null) {
                this.owner.mapCallback.onResults(poiInfos, error);
            }
        }

    }

    @Override
    public void a(PoiItemDetail detail, int code) {
        if (!this.owner.isCancelled() && !this.owner.isTimedOut()) {
            LogUtil.d("AMapSearch", "onPoiItemDetailSearched:result " + detail + ",rCpde " + code);
            // No result is delivered here, so a caller waiting on mapCallback gets nothing from a
            // detail reply.
            this.owner.cancelTimeout();
        }
    }
}
