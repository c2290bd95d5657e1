package com.brivelia.sport.main.views;

import com.brivelia.sport.provider.ReserveHelper;
import com.brivelia.sport.util.EvictableTask;

class ReserveLoader implements EvictableTask {
    final BlockView block;

    ReserveLoader(BlockView block) {
        this.block = block;
    }

    public void onEvicted() {
        Thread.interrupted();
    }

    public void run() {
        this.block.reserveList = ReserveHelper.queryTodayReserves(this.block.getContext());
        // Always posts message 1, even for an empty or null result, so the count text shows 0. The
        // 1 s delay defers the first display.
        this.block.handler.sendEmptyMessageDelayed(1, 1000L);
    }
}
