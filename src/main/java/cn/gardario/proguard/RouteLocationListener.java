/*
 * Relays RouteSession location callbacks: each result is logged with its error and passed to
 * processLocationResult. A single location is first wrapped in a one-element list, so both
 * callbacks share the same single-versus-multiple handling.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;

import java.util.ArrayList;
import java.util.List;

final class RouteLocationListener implements LocationListener2{
    final RouteSession session;
    
    RouteLocationListener(RouteSession routesession){
        session = routesession;
    }

    @Override
    public void onLocation(LocationInfo locationinfo, ErrorUtil errorutil){
        LogUtil.d("RouteSession", (new StringBuilder("onLocationChanged:info ")).append(locationinfo).append(",code ").append(errorutil).toString());
        // Wrapping makes a single fix take processLocationResult's one-result path straight into
        // handleLocation.
        java.util.ArrayList arraylist = new ArrayList();
        arraylist.add(locationinfo);
        session.processLocationResult(arraylist, errorutil);
    }

    @Override
    public void onList(List list, ErrorUtil errorutil){
        LogUtil.d("RouteSession", (new StringBuilder("onLocationResult:infos ")).append(list).append(",code ").append(errorutil).toString());
        session.processLocationResult(list, errorutil);
    }
}
