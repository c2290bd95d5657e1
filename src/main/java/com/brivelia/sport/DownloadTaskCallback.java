/*
 * Evictable task that fetches the start picture address through MainBiz.loadStartPic, stores it on
 * the start activity and posts message 0 so the handler loads it.
 */
package com.brivelia.sport;

import com.brivelia.sport.main.MainBiz;
import com.brivelia.sport.util.EvictableTask;

class DownloadTaskCallback implements EvictableTask {
    final SportStartActivity activity;

    DownloadTaskCallback(SportStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageUrl = MainBiz.loadStartPic(
                activity);
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onEvicted() {
        // Clears the calling thread's interrupted flag; the returned status is ignored.
        Thread.interrupted();
    }
}
