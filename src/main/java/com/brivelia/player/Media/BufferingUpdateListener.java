/*
 * Callback that takes a video player and an int buffering value.
 */
package com.brivelia.player.Media;

public abstract interface BufferingUpdateListener
{
	public abstract void onBufferingUpdate(VideoPlayer paramVideoPlayer,
			int ptr);
}
