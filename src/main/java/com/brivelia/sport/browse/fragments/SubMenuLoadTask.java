/*
 * Loads reservations for secondMenu and always posts them as code 2, null included. In local mode
 * BrowseMainHandler ignores this payload and reads the provider instead.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Message;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

import java.util.Map;

class SubMenuLoadTask implements EvictableTask {
    final BrowseMainFragment fragment;

    SubMenuLoadTask(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEvicted() {
        Thread.interrupted();
    }

    @Override
    public void run() {
        Map reserveMap = SportsDataLoader.loadReserve(fragment.getActivity(), fragment.secondMenu);
        Message msg = fragment.mainHandler.obtainMessage(2);
        msg.obj = reserveMap;
        fragment.mainHandler.sendMessage(msg);
    }
}
