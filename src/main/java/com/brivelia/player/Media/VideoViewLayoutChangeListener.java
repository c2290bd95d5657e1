package com.brivelia.player.Media;

import android.view.View;

/**
 * Re-fits the video when its parent changes size, e.g. on a switch to or from full screen.
 */
class VideoViewLayoutChangeListener implements View.OnLayoutChangeListener {
	final VideoView videoView;

	VideoViewLayoutChangeListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			// Posted, so the new layout params are set after this layout pass.
			videoView.post(new DelayedOpenTask(videoView));
		}
	}
}
