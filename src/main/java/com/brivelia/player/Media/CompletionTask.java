/*
 * Notifies completion, then sets state and targetState to 5, so the listener still sees the
 * previous state while it runs.
 */
package com.brivelia.player.Media;

class CompletionTask extends PlayerTask {

	final BasePlayer player2;

	CompletionTask(BasePlayer player, Object... args) {
		super(player, args);
		this.player2 = player;
	}

	@Override
	public void run() {
		if (this.player2.completionListener != null) {
			this.player2.completionListener.onCompletion(this.player2);
		}
		// end state
		this.player2.state = 5;
		this.player2.targetState = 5;
	}
}
