/*
 * Loads lookback data and always posts it as code 3, null included, so BrowseMainHandler can show
 * the empty state. For playback_today both the match and the second menu are passed as null; any
 * other firstMenu passes matchValue and secondMenu.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Message;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

import java.util.Map;

class PlaybackLoadTask implements EvictableTask {
    final BrowseMainFragment fragment;

    PlaybackLoadTask(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEvicted() {
        Thread.interrupted();
    }

    @Override
    public void run() {
        Map lookbackMap;
        if (fragment.firstMenu.equals("playback_today")) {
            lookbackMap = SportsDataLoader.loadLookback(fragment.getActivity(), null, null);
        } else {
            lookbackMap = SportsDataLoader.loadLookback(fragment.getActivity(), fragment.matchValue, fragment.secondMenu);
        }
        Message msg = fragment.mainHandler.obtainMessage(3);
        msg.obj = lookbackMap;
        fragment.mainHandler.sendMessage(msg);
    }
}
