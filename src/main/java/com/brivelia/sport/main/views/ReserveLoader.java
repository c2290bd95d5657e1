/*
 * Background task that replaces BlockView.reserveList with today's reserves from ReserveHelper.
 * Unless it was evicted, it schedules message 1 one second later so showReserve runs on the
 * handler thread.
 */
package com.brivelia.sport.main.views;

import com.brivelia.sport.provider.ReserveHelper;
import com.brivelia.sport.util.EvictableTask;

class ReserveLoader implements EvictableTask {
    final BlockView block;
    private volatile boolean evicted;

    ReserveLoader(BlockView block) {
        this.block = block;
    }

    public void onEvicted() {
        this.evicted = true;
    }

    public void run() {
        this.evicted = false;
        // Assigned even when evicted, and it may be null; showReserve handles both null and empty
        // lists.
        this.block.reserveList = ReserveHelper.queryTodayReserves(this.block.getContext());
        if (!this.evicted) {
            this.block.handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }
}
