/*
 * Runnable that makes the handler's VideoView visible; VideoViewHandler posts it after a release
 * whose message carries an object.
 */
package com.brivelia.player.Media;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final VideoViewHandler handler;

    ShowViewRunnable(VideoViewHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.videoView.setVisibility(View.VISIBLE);
    }
}
