package com.brivelia.sport.browse.fragments;

import android.os.Message;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

class WonderfulLoadTask implements EvictableTask {
    final BrowseMainFragment fragment;
    final int pageNo;

    WonderfulLoadTask(BrowseMainFragment f, int page) {
        this.fragment = f;
        this.pageNo = page;
    }

    @Override
    public void onEvicted() {
        Thread.interrupted();
    }

    @Override
    public void run() {
        // Message 6 carries the page number in arg1; page 1 starts the first clip.
        Message msg = fragment.mainHandler.obtainMessage(6);
        msg.obj = SportsDataLoader.loadHighlights(fragment.getActivity(), fragment.matchValue, pageNo);
        msg.arg1 = pageNo;
        fragment.mainHandler.sendMessage(msg);
    }
}
