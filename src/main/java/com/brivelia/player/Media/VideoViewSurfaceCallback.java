/*
 * Ties the VideoView's player to its SurfaceHolder lifecycle. Creation records the holder and
 * schedules an open, and a change stores a positive size and forwards the new Surface. Destruction
 * clears the holder, notifies any media controller and releases the view.
 */
package com.brivelia.player.Media;

import android.view.SurfaceHolder;

import com.brivelia.dev.common.logging.LogUtil2;

class VideoViewSurfaceCallback implements SurfaceHolder.Callback {
    final VideoView videoView;

    VideoViewSurfaceCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil2.info("surface变更...." + holder);
        // A zero width keeps the previous size, but the surface is still forwarded.
        if (width > 0) {
            this.videoView.videoWidth = width;
            this.videoView.videoHeight = height;
        }

        this.videoView.setSurface(holder.getSurface());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil2.info("surface创建...." + holder);
        this.videoView.surfaceHolder = holder;

        // 65536 asks the view's handler to open the video once the surface has settled
        this.videoView.eventHandler.removeMessages(65536);
        // Removing first collapses repeated creations into one open, 300 ms after the last.
        this.videoView.eventHandler.sendEmptyMessageDelayed(65536, 300L);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil2.info("surface销毁....");
        this.videoView.surfaceHolder = null;
        if(this.videoView.mediaController != null) {
            this.videoView.mediaController.onSurfaceDestroyed();
        }

        this.videoView.release();
    }
}
