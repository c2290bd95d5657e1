/*
 * Marks the player prepared (state 2) before calling the listener, so a listener that reads the
 * position or starts playback already sees state 2.
 */
package com.brivelia.player.Media;

class PreparedTask extends PlayerTask {
	final BasePlayer player5;

	PreparedTask(BasePlayer player, Object... args) {
		super(player, args);
		this.player5 = player;
	}

	@Override
	public void run() {
		// prepared state
		this.player5.state = 2;
		this.player5.targetState = 2;
		if (this.player5.preparedListener != null) {
			this.player5.preparedListener.onPrepared((VideoPlayer) getArgs()[0]);
		}
	}
}
