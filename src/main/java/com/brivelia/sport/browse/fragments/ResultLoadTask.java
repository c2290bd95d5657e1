/*
 * Loads ranking data for matchValue and secondMenu and always posts it as code 5, null included.
 * BrowseMainHandler casts the payload to a Map or a List depending on matchValue.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Message;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

class ResultLoadTask implements EvictableTask {
    final BrowseMainFragment fragment;

    ResultLoadTask(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEvicted() {
        Thread.interrupted();
    }

    @Override
    public void run() {
        Object rankData = SportsDataLoader.loadRank(fragment.getActivity(), fragment.matchValue, fragment.secondMenu);
        Message msg = fragment.mainHandler.obtainMessage(5);
        msg.obj = rankData;
        fragment.mainHandler.sendMessage(msg);
    }
}
