/*
 * Forwards location callbacks to the owning PlaceSearchSession, logging each one first. A single
 * fix is wrapped in a one-element list, so both callbacks reach handleLocationResult in the same
 * shape. There, one entry continues the search and several become a choice list.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位结果监听器。
 */

final class LocationSearchListener implements LocationListener2 {

    /**
     * Set once in the constructor; every callback from this listener goes to this same session.
     */
    final PlaceSearchSession session;

    LocationSearchListener(PlaceSearchSession placeSearchSession) {
        session = placeSearchSession;
    }

    @Override
    public void onLocation(LocationInfo info, ErrorUtil ec) {
        LogUtil.d("PlaceSearchSession", "onLocationChanged:info "
                + info + ",ec " + ec);
        List locations = new ArrayList();
        locations.add(info);
        session.handleLocationResult(locations, ec);
    }

    @Override
    public void onList(List list, ErrorUtil ec) {
        LogUtil.d("PlaceSearchSession",
                        "onLocationResult:infos " + list + ",ec " + ec);
        session.handleLocationResult(list, ec);
    }

}
