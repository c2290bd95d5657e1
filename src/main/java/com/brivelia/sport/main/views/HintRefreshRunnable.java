/*
 * Runs on LiveHintLine's handler and, if a callback is set, passes that line's reserve entry to it
 * as ended.
 */
package com.brivelia.sport.main.views;

class HintRefreshRunnable implements Runnable {
    final HintRefreshTask task;

    HintRefreshRunnable(HintRefreshTask refreshTask) {
        this.task = refreshTask;
    }

    public void run() {
        if (this.task.line.callback != null) {
            this.task.line.callback.onReserveUpdated(this.task.line.reserve);
        }
    }
}
