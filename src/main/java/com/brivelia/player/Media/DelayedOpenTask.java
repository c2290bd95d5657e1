/*
 * Runnable that, when run, re-applies the VideoView's layout from its stored video size, display
 * size, sarNum and sarDen fields.
 */
package com.brivelia.player.Media;

class DelayedOpenTask implements Runnable
{
	final VideoView videoView;

	DelayedOpenTask(VideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public void run()
	{
		videoView.adjustLayout(videoView.videoWidth, videoView.videoHeight,
				videoView.displayWidth, videoView.displayHeight,
				videoView.sarNum, videoView.sarDen);
	}
}
