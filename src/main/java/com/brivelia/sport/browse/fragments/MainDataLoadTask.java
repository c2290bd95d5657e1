package com.brivelia.sport.browse.fragments;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

class MainDataLoadTask implements EvictableTask {
    final BrowseMainFragment fragment;

    MainDataLoadTask(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEvicted() {
        // Thread.interrupted() only tests and clears the interrupt flag of the calling thread.
        Thread.interrupted();
    }

    @Override
    public void run() {
        fragment.mainData = SportsDataLoader.loadSportsMenu(fragment.getActivity(), fragment.matchValue);
        // A null result posts nothing, so the headers keep their earlier state.
        if (fragment.mainData != null) {
            fragment.mainHandler.sendEmptyMessage(0);
        }

    }
}
