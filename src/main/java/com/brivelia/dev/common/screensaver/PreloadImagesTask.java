/*
 * Passes every URL in the activity's list to the shared image loader with no listener, so images
 * are requested before SlideShowTask displays them; it is posted once, right after the slideshow's
 * first run.
 */
package com.brivelia.dev.common.screensaver;

import com.nostra13.universalimageloader.core.ImageLoader;

class PreloadImagesTask implements Runnable {
    final LoadScreenSaverDataTask loadTask;

    PreloadImagesTask(LoadScreenSaverDataTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        if (!this.loadTask.activity.imageUrls.isEmpty()) {
            for (int i = 0; i < this.loadTask.activity.imageUrls.size(); i++) {
                ImageLoader.getInstance().loadImage((String) this.loadTask.activity.imageUrls.get(i), null);
            }
        }
    }
}
