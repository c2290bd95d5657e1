/*
 * Forwards an info event whose four positional args are the reporting player, what, extra and an
 * optional Bundle. Null entries become the player, 0 and null; player state is not touched, and
 * nothing happens without a listener.
 */
package com.brivelia.player.Media;

import android.os.Bundle;

class InfoTask extends PlayerTask {

	final BasePlayer player6;

	InfoTask(BasePlayer player, Object... args) {
		super(player, args);
		this.player6 = player;
	}

	@Override
	public void run() {
		VideoPlayer localVideoPlayer = (getArgs()[0] != null ? (VideoPlayer) getArgs()[0]
				: this.player6);
		int i = getArgs()[1] != null ? ((Integer) getArgs()[1]).intValue() : 0;
		int j = getArgs()[2] != null ? ((Integer) getArgs()[2]).intValue() : 0;
		Bundle localBundle = getArgs()[3] != null ? (Bundle) getArgs()[3]
				: null;
		if (this.player6.infoListener != null) {
			this.player6.infoListener.onInfo(localVideoPlayer, i, j,
					localBundle);
		}
	}
}
