package com.brivelia.sport.browse.fragments;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.bean.MenuBean;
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
        MenuBean data = SportsDataLoader.loadSportsMenu(fragment.getActivity(), fragment.matchValue);
        // A null result posts nothing and keeps mainData, so the headers keep their earlier state.
        if (data != null) {
            fragment.mainData = data;
            fragment.mainHandler.sendEmptyMessage(0);
        }

    }
}
