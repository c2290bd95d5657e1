/*
 * Fills menuData for the page type, with the lookback menu on review pages and the fixed reserve
 * menu on reserve pages, then posts code 1 for binding. Other page types keep the earlier menuData
 * and still post code 1 when that value is non-null.
 */
package com.brivelia.sport.browse.fragments;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

class SecondaryDataLoadTask implements EvictableTask {
    final BrowseMainFragment fragment;

    SecondaryDataLoadTask(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEvicted() {
        Thread.interrupted();
    }

    @Override
    public void run() {
        if (fragment.pageType.equals("review")) {
            fragment.menuData = SportsDataLoader.loadLookbackMenu(fragment.getActivity(), fragment.matchValue, fragment.firstMenu);
        } else if (fragment.pageType.equals("reserve")) {
            fragment.menuData = SportsDataLoader.buildReserveMenu();
        }

        if (fragment.menuData != null) {
            fragment.mainHandler.sendEmptyMessage(1);
        }

    }
}
