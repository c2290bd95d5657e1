/*
 * Loads the schedule for matchValue and secondMenu and posts it to mainHandler, either as code 8
 * with the list grouped by filterData or as code 7 with the raw list. Both messages are sent even
 * when the list is null.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Message;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

import java.util.List;

class ListLoadTask implements EvictableTask {
    final BrowseMainFragment fragment;

    ListLoadTask(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEvicted() {
        Thread.interrupted();
    }

    @Override
    public void run() {
        List schedules = SportsDataLoader.loadSchedule(fragment.getActivity(), fragment.matchValue, fragment.secondMenu);
        Message msg;
        // Grouping applies only to the xiaozusai second menu of ouguan or yaguan. matchValue and
        // secondMenu must be non-null for these equals calls.
        if ((fragment.matchValue.equals("ouguan") || fragment.matchValue.equals("yaguan")) && fragment.secondMenu.equals("xiaozusai")) {
            msg = fragment.mainHandler.obtainMessage(8);
            msg.obj = SportsDataLoader.groupSchedulesByDate(fragment.filterData, schedules);
            fragment.mainHandler.sendMessage(msg);
            return;
        }
        msg = fragment.mainHandler.obtainMessage(7);
        msg.obj = schedules;
        fragment.mainHandler.sendMessage(msg);
    }
}
