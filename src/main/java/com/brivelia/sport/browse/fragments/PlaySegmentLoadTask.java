/*
 * Loads the play segments for playSegmentId and posts a non-empty result to mainHandler as code 4.
 * For firstMenu playsegment_today the match argument is null; otherwise it is matchValue. A null
 * or empty result sends no message.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Message;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

import java.util.Map;

class PlaySegmentLoadTask implements EvictableTask {
    final BrowseMainFragment fragment;

    PlaySegmentLoadTask(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEvicted() {
        Thread.interrupted();
    }

    @Override
    public void run() {
        Map roundMap;
        // firstMenu must be non-null for this equals call.
        if (fragment.firstMenu.equals("playsegment_today")) {
            roundMap = SportsDataLoader.loadLookback(fragment.getActivity(), null, fragment.playSegmentId);
        } else {
            roundMap = SportsDataLoader.loadLookback(fragment.getActivity(), fragment.matchValue, fragment.playSegmentId);
        }
        if (roundMap != null && !roundMap.isEmpty()) {
            Message msg = fragment.mainHandler.obtainMessage(4);
            msg.obj = roundMap;
            fragment.mainHandler.sendMessage(msg);
        }
    }
}
