/*
 * Delivers a buffering percentage to the player's current listener; args[0] is the reporting
 * VideoPlayer and args[1] the boxed percent, in the order postBufferingUpdate passes them.
 */
package com.brivelia.player.Media;

class BufferingUpdateTask extends PlayerTask {
	final BasePlayer player4;

	BufferingUpdateTask(BasePlayer player, Object... args) {
		super(player, args);
		this.player4 = player;
	}

	@Override
	public void run() {
		if (this.player4.bufferingUpdateListener != null) {
			VideoPlayer localVideoPlayer = (VideoPlayer) getArgs()[0];
			int i = ((Integer) getArgs()[1]).intValue();
			this.player4.bufferingUpdateListener.onBufferingUpdate(
					localVideoPlayer, i);
		}
	}
}
