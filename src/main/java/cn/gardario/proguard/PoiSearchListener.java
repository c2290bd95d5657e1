/*
 * Turns POI search results into the final answer of a PlaceSearchSession. A non-empty list becomes
 * a POI_SHOW message holding the shops, three sort actions, and the session's destination and
 * current coordinates and addresses. The session is not reset on success, so a later sort
 * selection can rerun the search. An empty list gets the error answer, a null list gets an error
 * carrying ec's code, and both reset the session.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.PoiInfo;
import cn.gardario.vui.service.ListListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POI搜索结果监听器。
 */

final class PoiSearchListener implements ListListener {

    final PlaceSearchSession session;

    PoiSearchListener(PlaceSearchSession placeSearchSession) {
        session = placeSearchSession;
    }

    @Override
    public void onResults(List infos, ErrorUtil ec) {
        LogUtil.d("PlaceSearchSession", "onPOISearchResult:infos "
                + infos + ",ec " + ec);
        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        // ec is read only when infos is null; a non-null list is used even if ec carries a code.
        if (infos != null) {
            if (infos.size() > 0) {
                for (int i = 0; i < infos.size(); i++) {
                    PoiInfo poiInfo = (PoiInfo) infos.get(i);
                    JSONObject convertJson = poiInfo.parse2JSONObj();
                    array.put(convertJson);
                }

                JSONObject resultJson = new JSONObject();
                session.putJson(resultJson, "shops", array);

                JSONArray actionArray = new JSONArray();
                // Actions are added as 距离, 星级, 推荐 with indices 0 to 2; handle maps selections 1,
                // 2, 3 to distance, rating and default sort in that order.
                actionArray.put(session.buildSortOption(0,
                        "距离"));
                actionArray.put(session.buildSortOption(1, "星级"));
                actionArray.put(session.buildSortOption(2,
                        "推荐"));
                session.putJson(resultJson, "actions", actionArray);

                // Read from the session at reply time, so a sort change reports the same
                // destination as the first search; the doubles are boxed and go through the Object
                // overload.
                session.putJson(resultJson,"destination_latitude",
                        session.destLatitude);
                session.putJson(resultJson,"destination_longtitude",
                        session.destLongitude);
                session.putJson(resultJson,"destination_address",
                        session.destinationAddress);
                session.putJson(resultJson,"current_latitude", session.currentLatitude);
                session.putJson(resultJson,"current_longtitude", session.currentLongitude);
                session.putJson(resultJson,"current_address",
                        session.currentAddress);

                session.putJson(data, "result", resultJson);
                // e.g. category 咖啡 gives the answer 为您找到咖啡.
                session.putJson(data,"answer", "为您找到" + session.category);

                ResponseMessage message = new ResponseMessage();
                message.domain = "SESSION_END";
                message.type = "POI_SHOW";
                message.originType = session.domain;
                message.originCode = session.sessionId;
                message.data = data;

                session.onResponse(message.toString(), session.domain,
                        session.sessionId);
            } else {// 没有查询到相关数据
                ResponseMessage result = SessionUtils.createWithAnswers(session.domain,
                        session.sequence, new String[] { PreferenceKeys.ERROR_ANSWER,
                        session.sessionId});
                session.onResponse(result.toString(), session.domain,
                        session.sessionId);
                session.reset();
            }
        } else {
            // A null ec falls back to code -1.
            int errCode = (ec != null) ? ec.code : -1;
            ResponseMessage ans = SessionUtils.createWithIndex(session.domain, session.sessionId,
                    PreferenceKeys.ERROR_ANSWER, errCode);
            session.onResponse(ans.toString(), session.domain, session.sessionId);
            session.reset();
        }

    }
}
