/*
 * Fires on the Timer's own thread at an entry's end time. It only posts a HintRefreshRunnable to
 * the line's handler, so the callback runs on that handler's thread.
 */
package com.brivelia.sport.main.views;

import java.util.TimerTask;

class HintRefreshTask extends TimerTask {
    final LiveHintLine line;

    HintRefreshTask(LiveHintLine liveHintLine) {
        super();
        this.line = liveHintLine;
    }
    public void run() {
        this.line.handler.post(new HintRefreshRunnable(this));
    }
}
