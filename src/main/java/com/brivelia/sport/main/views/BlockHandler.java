/*
 * Runs on the looper of the thread that builds its BlockView and turns each message code from 0 to
 * 4 into the matching BlockView step. Any other code is ignored.
 */
package com.brivelia.sport.main.views;

import android.os.Handler;
import android.os.Message;

class BlockHandler extends Handler {
    final BlockView block;

    BlockHandler(BlockView blockView) {
        super();
        this.block = blockView;
    }
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.block.addLiveHints();
        } else if (msg.what == 1) {
            this.block.showReserve();
        } else if (msg.what == 2) {
            this.block.nextReserve();
        } else if (msg.what == 3) {
            this.block.showReview();
        } else if (msg.what == 4){
        	this.block.nextReview();
        }
    }
}
