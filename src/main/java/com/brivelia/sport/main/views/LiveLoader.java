/*
 * Background task that loads reserve data grouped in a map and flattens every group into a new
 * BlockView.liveList. Unless it was evicted meanwhile, it sends message 0 so the hint rows are
 * added on the handler thread.
 */
package com.brivelia.sport.main.views;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

class LiveLoader implements EvictableTask {
    final BlockView block;
    /**
     * Volatile so an eviction set from the UI thread is seen by the worker running run.
     */
    private volatile boolean evicted;

    LiveLoader(BlockView block) {
        this.block = block;
    }

    public void onEvicted() {
        this.evicted = true;
    }

    public void run() {
        // Reset when the run starts, so eviction only cancels a run already in progress, not a
        // later one.
        this.evicted = false;
        Map<String, List> reserveMap = (Map) SportsDataLoader.loadReserve(this.block.getContext(), null);
        // An evicted, null or empty result leaves liveList and the UI unchanged.
        if (!this.evicted && reserveMap != null && !reserveMap.isEmpty()) {
            this.block.liveList = new ArrayList();
            Iterator<Entry<String, List>> localIterator = reserveMap.entrySet().iterator();
            while (localIterator.hasNext()) {
            	Map.Entry<String, List> localEntry = localIterator.next();
                // Groups are appended in map iteration order with no sorting; for example, groups
                // of 2 and 3 give five entries.
                this.block.liveList.addAll(localEntry.getValue());
            }
            if (!this.evicted) {
                this.block.handler.sendEmptyMessage(0);
            }
        }
    }
}
