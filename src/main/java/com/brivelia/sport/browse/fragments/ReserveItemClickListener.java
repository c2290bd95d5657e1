/*
 * Handles an item click according to pageType. On review pages a ReviewBean opens
 * SportPlayerActivity and logs an analytics event. On reserve pages a ReserveBean is played live,
 * reported as finished, or has its reservation added or removed. Other item types and other page
 * types do nothing. The analytics payload is built as text, with values escaped by
 * JSONObject.quote, and then parsed into a JSONObject.
 */
package com.brivelia.sport.browse.fragments;

import android.content.Intent;
import android.support.v17.leanback.widget.ar;
import android.support.v17.leanback.widget.au;
import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bk;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.widget.NoticeToast;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.browse.bean.ReviewBean;
import com.brivelia.sport.browse.presenter.VersusViewHolder;
import com.brivelia.sport.browse.reserve.ReserveManager;
import com.brivelia.sport.player.SportPlayerActivity;
import com.brivelia.sport.provider.ReserveHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ReserveItemClickListener implements ar {
    final BrowseMainFragment fragment;

    ReserveItemClickListener(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void a(au holder, Object item, bk dummy1, be dummy2) {
        // String.valueOf turns a null field into the text null before quoting. The trailing comma
        // leaves room for the review fields that close the object.
        StringBuilder builder = (new StringBuilder())
                .append("{matchName:").append(JSONObject.quote(String.valueOf(fragment.matchName))).append(",")
                .append("firstMenu:").append(JSONObject.quote(String.valueOf(fragment.firstMenu))).append(",")
                .append("secondMenu:").append(JSONObject.quote(String.valueOf(fragment.secondMenu))).append(",");

        if (fragment.pageType.equals("review")) {
            if (item instanceof ReviewBean) {
                ReviewBean model = (ReviewBean) item;
                Intent intent = new Intent(fragment.getActivity(), SportPlayerActivity.class);
                intent.putExtra("player_extra", model);
                intent.putExtra("player_match_name", fragment.matchName);
                intent.putExtra("player_match_value", fragment.matchValue);
                fragment.startActivity(intent);
                builder = builder.append("gameGroup:").append(JSONObject.quote(String.valueOf(model.getGroup()))).append(",").append("gameTeam1:").append(JSONObject.quote(String.valueOf(model.getTeam1()))).append(",").append("gameTeam2:").append(JSONObject.quote(String.valueOf(model.getTeam2()))).append(",").append("gameStart:").append(model.getStartTime()).append(",").append("gameEnd:").append(model.getEndTime()).append("}");

                JSONObject json;
                try {
                    json = new JSONObject(builder.toString());
                    PageAnalytics.trackEventData(fragment.getActivity(), "sport_action_list_item_click", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (fragment.pageType.equals("reserve")) {
            if (item instanceof ReserveBean) {
                ReserveBean model = (ReserveBean) item;
                long currentTime = System.currentTimeMillis();
                // The live window includes the start and excludes the end. With start 1000 and end
                // 2000, a click at 1500 plays live and a click at 2000 counts as finished.
                if (currentTime >= model.getStartTime() && currentTime < model.getEndTime()) {
                    NoticeToast.makeText(fragment.getActivity(), R.string.toast_reserve_on_live, 1000).show();
                    SportsDataLoader.launchLivePlayer(fragment.getActivity(), model);
                    return;
                }
                if (currentTime >= model.getEndTime()) {
                    // Outside local mode a finished match stops here. In local mode the toast is
                    // shown and the code goes on to remove the entry.
                    if (!fragment.localMode) {
                        NoticeToast.makeText(fragment.getActivity(), R.string.toast_reserve_finished, 1000).show();
                        return;
                    }
                    NoticeToast.makeText(fragment.getActivity(), R.string.toast_reserve_finished_local, 1000).show();
                }
                boolean success = false;
                boolean reserved;
                if (fragment.localMode) {
                    success = ReserveManager.removeReserve(fragment.getActivity(), model);
                    // reloadPending is set even if removal fails, but code 2 is sent only after a
                    // successful removal, and the handler then reloads the list from the provider.
                    fragment.reloadPending = true;
                    if (success) {
                        fragment.mainHandler.sendEmptyMessage(2);
                    }
                } else {
                    // An existing reservation is removed. Otherwise a findReserve match opens the
                    // conflict dialog and an overlap opens the overlap dialog, which updates this
                    // holder later; both paths leave success false. Only when neither is found is
                    // the reservation added.
                    reserved = ReserveHelper.hasReserve(fragment.getActivity(), model);
                    if (reserved) {
                        success = ReserveManager.removeReserve(fragment.getActivity(), model);
                    } else {
                        ReserveBean existing = ReserveHelper.findReserve(fragment.getActivity(), model);
                        if (existing != null) {
                            ReserveManager.createConflictDialog(fragment.getActivity(), model, existing).show();
                        } else {
                            ReserveBean overlap = ReserveHelper.findOverlapping(fragment.getActivity(), model);
                            if (overlap != null) {
                                ReserveManager.createOverlapDialog(fragment.getActivity(), model, overlap,
                                        new ReserveCallbackAdapter(this, holder)).show();
                            } else {
                                success = ReserveManager.addReserve(fragment.getActivity(), model);
                            }
                        }
                    }
                    // Marked when newly reserved; otherwise the view keeps the previous state
                    if (success) {
                        // Reserved and removed gives false, so the holder turns inactive. Not
                        // reserved and added gives true. A failed removal keeps true. A dialog
                        // path keeps false.
                        success = !reserved;
                    } else {
                        success = reserved;
                    }
                    ((VersusViewHolder) holder).setActive(success);
                }
            }
        }
    }
}
