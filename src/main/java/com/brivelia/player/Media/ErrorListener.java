/*
 * Callback receiving a player and two int error codes, returning a boolean.
 */
package com.brivelia.player.Media;

public abstract interface ErrorListener
{
	public abstract boolean onError(VideoPlayer paramVideoPlayer, int what,
									int extra);
}
