/*
 * Relays location callbacks to a PositionSession: each result is logged with its error and passed
 * to the session's handleLocationResult, and the single-location callback first wraps its result
 * in a one-element list.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;

import java.util.ArrayList;
import java.util.List;

final class PositionSessionListener implements LocationListener2{
    final PositionSession session;
    
    PositionSessionListener(PositionSession positionsession){
        session = positionsession;
    }
    
    @Override
    public void onLocation(LocationInfo locationinfo, ErrorUtil errorutil){
        LogUtil.d("PositionSession", (new StringBuilder("onLocationChanged:info ")).append(locationinfo).append(",code ").append(errorutil).toString());
        // Wrapping the result lets the session handle single and multiple results through one
        // list-based method.
        java.util.ArrayList arraylist = new ArrayList();
        arraylist.add(locationinfo);
        session.handleLocationResult(arraylist, errorutil);
    }

    @Override
    public void onList(List list, ErrorUtil errorutil){
        LogUtil.d("PositionSession", (new StringBuilder("onLocationChanged:infos ")).append(list).append(",code ").append(errorutil).toString());
        session.handleLocationResult(list, errorutil);
    }
}
