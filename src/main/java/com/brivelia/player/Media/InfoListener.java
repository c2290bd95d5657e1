/*
 * Callback carrying a player, two int codes and a Bundle, possibly null.
 */
package com.brivelia.player.Media;

import android.os.Bundle;

public abstract interface InfoListener
{
	public abstract boolean onInfo(VideoPlayer paramVideoPlayer, int what,
			int extra, Bundle bundle);
}
