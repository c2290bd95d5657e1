/*
 * Turns POI search results into location results for a RouteSession. Each POI becomes its
 * LocationInfo labelled with the POI's name, and the list goes to processLocationResult.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.modes.PoiInfo;
import cn.gardario.vui.service.ListListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RoutePoiListener implements ListListener{
    final RouteSession session;
    
    RoutePoiListener(RouteSession routesession){
        session = routesession;
    }

    @Override
    public void onResults(List list, ErrorUtil errorutil){
        LogUtil.d("RouteSession", (new StringBuilder("onPOISearchResult:infos ")).append(list).append(",code ").append(errorutil).toString());
        Object obj = null;
        // A null list is passed on as null, which processLocationResult reports as "no data"
        // unless an error code is set.
        if(list != null){
            obj = new ArrayList();
            LocationInfo locationinfo;
            for(Iterator iterator = list.iterator(); iterator.hasNext(); ((List) (obj)).add(locationinfo)){
                PoiInfo poiinfo1 = (PoiInfo)iterator.next();
                locationinfo = poiinfo1.getLocationInfo();
                // A POI without location data still yields an entry: an empty LocationInfo
                // carrying only the name.
                if(locationinfo == null)
                    locationinfo = new LocationInfo();
                locationinfo.setName(poiinfo1.getName());
            }

        }
        session.processLocationResult(((List) (obj)), errorutil);
    }
}
