/*
 * Runs VideoView player commands on the Looper given at construction, chosen by the message's what
 * code. 65536 opens the video, 65537 stops, 65538 seeks to a Long position, 65539 starts, 65540
 * stops if ended, 65541 pauses, 65542 releases and 65543 sets the data source. Any code other than
 * 65536 is handled only while the view has a player. A Throwable thrown by a command is printed
 * and does not propagate.
 */
package com.brivelia.player.Media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class VideoViewHandler extends Handler
{
	final VideoView videoView;

	public VideoViewHandler(VideoView paramVideoView, Looper paramLooper)
	{
		super(paramLooper);
		this.videoView = paramVideoView;
	}

	@Override
	public void handleMessage(Message paramMessage)
	{
		if ((paramMessage.what == 65536) || (this.videoView.player != null))
		{
			try
			{
				switch (paramMessage.what)
				{
				case 65539:
					if ((this.videoView.player != null) && (!this.videoView.isPlaying()))
						this.videoView.player.start();
					break;
					
				case 65542:
					if (this.videoView.player != null)
						this.videoView.player.release();
					// A non-null obj makes the view visible again after the release, through the
					// view's own handler.
					if (paramMessage.obj == null)
						break;
					this.videoView.getHandler().post(new ShowViewRunnable(this));
					break;
				case 65541:
					if ((this.videoView.player != null) && (this.videoView.isPlaying()))
						this.videoView.player.pause();
					break;
				case 65537:
					if (this.videoView.player == null)
						break;
					this.videoView.player.stop();
					break;
				case 65538:
					// Cleared before the checks, so a seek with no obj, a negative position or no
					// player still discards the stored position.
					this.videoView.seekPosition = 0L;
					if (paramMessage.obj == null)
						break;
					long pos = ((Long) paramMessage.obj).longValue();
					if ((pos < 0L) || (this.videoView.player == null))
						break;
					this.videoView.player.seekTo(pos);
					break;
				case 65536:
					this.videoView.openVideo();
					break;
				case 65540:
					if (this.videoView.player != null)
						this.videoView.player.stopIfEnded();
					break;
				case 65543:
					if (this.videoView.player != null)
						this.videoView.player.setDataSource(this.videoView.mediaUrl, this.videoView.headers);
					break;
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		
	}
}
