/*
 * Flushes the per-URL show counts to analytics every 120000 ms (two minutes) and reposts itself on
 * the activity's handler.
 */
package com.brivelia.dev.common.screensaver;

class SaveStatsTask implements Runnable {
    final ScreenSaverActivity activity;

    SaveStatsTask(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startLoginTimer();
        this.activity.handler3.postDelayed(this, 120000);
    }
}
