/*
 * Reports an engine error and moves the player to state -1. Null args fall back to the player
 * itself and to 0 codes, and the state changes even when no error listener is set.
 */
package com.brivelia.player.Media;

class ErrorTask extends PlayerTask {
	final BasePlayer player3;

	ErrorTask(BasePlayer player, Object... args) {
		super(player, args);
		this.player3 = player;
	}

	@Override
	public void run() {
		if (this.player3.errorListener != null) {
			VideoPlayer videoPlayer = (getArgs()[0] != null ? (VideoPlayer) getArgs()[0]
					: this.player3);
			int a = getArgs()[1] != null ? ((Integer) getArgs()[1]).intValue()
					: 0;
			int b = getArgs()[2] != null ? ((Integer) getArgs()[2]).intValue()
					: 0;
			this.player3.errorListener.onError(videoPlayer, a, b);
		}
		// error state
		this.player3.state = -1;
		this.player3.targetState = -1;
	}
}
