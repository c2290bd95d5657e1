/*
 * Applies the results of the browse loading tasks on the handler's thread, keyed by msg.what: 0
 * headers, 1 menuData, 2 reservations, 3 lookback, 4 play segments, 5 ranking, 6 highlights, 7
 * schedule, 8 grouped schedule, 9 shooters and 10 a delayed header selection. Tasks either put the
 * payload in msg.obj or, for 0 and 1, send only the code after writing fragment fields. Every
 * branch except 0 and 10 ends with setRefreshing(false). Handler() is built without a Looper, so
 * it runs on the thread that constructs it.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.bean.HeaderBean;
import com.brivelia.sport.provider.ReserveHelper;

import java.util.List;
import java.util.Map;

class BrowseMainHandler extends Handler {
    final BrowseMainFragment fragment;

    BrowseMainHandler(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // mainData must hold at least one item. The first header is selected right after
                // the headers are set up.
                fragment.setupHeaders(fragment.mainData);
                BrowseMainFragment.onHeaderSelected(fragment, (HeaderBean) fragment.mainData.getItems().get(0));
                return;
            case 1:
                fragment.bindMenu(fragment.menuData, fragment.matchValue);
                fragment.setRefreshing(false);
                return;
            case 2:
                // In local mode msg.obj is ignored and the list is read again from the reserve
                // provider. reloadPending is passed to one bind and then cleared.
                if (fragment.localMode) {
                    List list = ReserveHelper.queryAllReserves(fragment.getActivity());
                    if (list == null || list.isEmpty()) {
                        // The second setEmptyState flag is true unless matchValue is a basketball
                        // league, and the same rule recurs below.
                        fragment.setEmptyState(true, !SportsDataLoader.isBasketballLeague(fragment.matchValue));
                    } else {
                        fragment.setEmptyState(false, false);
                    }
                    fragment.bindReserveList(list, fragment.localMode, fragment.reloadPending);
                    fragment.reloadPending = false;
                } else {
                    Map map = (Map) msg.obj;
                    if (map == null || map.isEmpty()) {
                        fragment.setEmptyState(true, !SportsDataLoader.isBasketballLeague(fragment.matchValue));
                    } else {
                        fragment.setEmptyState(false, false);
                    }
                    fragment.bindMap(map, true);
                }
                fragment.setRefreshing(false);
                return;
            case 3:
                Map lookbackMap = (Map) msg.obj;
                if (lookbackMap == null || lookbackMap.isEmpty()) {
                    fragment.setEmptyState(true, !SportsDataLoader.isBasketballLeague(fragment.matchValue));
                } else {
                    fragment.setEmptyState(false, false);
                }
                // For a European league each map value is bound in turn as a reserve list, and a
                // null or empty map binds a null list. Other leagues bind the whole map.
                if (!TextUtils.isEmpty(fragment.matchValue) && SportsDataLoader.isEuropeanLeague(fragment.matchValue)) {
                    if (lookbackMap == null || lookbackMap.isEmpty()) {
                        fragment.bindReserveList(null, fragment.localMode, false);
                    } else {
                        for (Object reserves : lookbackMap.values()) {
                            fragment.bindReserveList((List) reserves, fragment.localMode, false);
                        }
                    }
                } else {
                    fragment.bindMap(lookbackMap, false);
                }
                fragment.setRefreshing(false);
                return;
            case 4:
                Map segmentMap = (Map) msg.obj;
                fragment.bindPlaySegments(segmentMap, fragment.playSegmentId);
                fragment.setRefreshing(false);
                return;
            case 5:
                Object rankResult = msg.obj;
                // matchValue must be non-null here. For ouguan and yaguan the result is cast to a
                // Map, otherwise to a List, so a payload of the other type throws
                // ClassCastException.
                if (fragment.matchValue.equals("ouguan") || fragment.matchValue.equals("yaguan")) {
                    fragment.bindRankMap((Map) rankResult);
                } else {
                    fragment.bindRankList((List) rankResult, fragment.secondMenu);
                }
                fragment.setRefreshing(false);
                return;
            case 6:
                // An empty page ends the highlights paging: wonderfulLoading stays set.
                fragment.wonderfulLoading = msg.obj == null || ((Map) msg.obj).isEmpty();
                // The empty state is updated only when arg1 is 1, while arg1 is always passed on
                // to setWonderfulData.
                if (msg.arg1 == 1) {
                    fragment.setEmptyState(fragment.wonderfulLoading, !SportsDataLoader.isBasketballLeague(fragment.matchValue));
                }
                fragment.setWonderfulData((Map) msg.obj, msg.arg1);
                fragment.setRefreshing(false);
                return;
            case 7:
                List schedules = (List) msg.obj;
                fragment.bindListByMenu(schedules, fragment.matchValue, fragment.secondMenu);
                fragment.setRefreshing(false);
                return;
            case 8:
                List groupedSchedules = (List) msg.obj;
                fragment.bindFilteredList(fragment.filterData, groupedSchedules);
                fragment.setRefreshing(false);
                return;
            case 9:
                List shooters = (List) msg.obj;
                fragment.bindItemList(shooters);
                fragment.setRefreshing(false);
                return;
            case 10:
                // ItemSelectListener posts this with a 500 ms delay, and removing pending code 10
                // messages cancels it.
                HeaderBean item = (HeaderBean) msg.obj;
                BrowseMainFragment.onHeaderSelected(fragment, item);
                return;
        }
    }
}
