/*
 * Loads the shooter list for matchValue on the thread that runs the task and posts it to
 * mainHandler as code 9 for bindItemList. A null or empty result posts nothing, so the list
 * already bound stays.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Message;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

import java.util.List;

class ItemLoadTask implements EvictableTask {
    final BrowseMainFragment fragment;

    ItemLoadTask(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEvicted() {
        Thread.interrupted();
    }

    @Override
    public void run() {
        List shooters = SportsDataLoader.loadShooters(fragment.getActivity(), fragment.matchValue);
        if (shooters != null && !shooters.isEmpty()) {
            Message msg = fragment.mainHandler.obtainMessage(9);
            msg.obj = shooters;
            fragment.mainHandler.sendMessage(msg);
        }
    }
}
