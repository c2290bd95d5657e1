package com.brivelia.player.view;

/**
 * onSeekProgress reports each step with the progress the move started from. onSeekStopped reports
 * the final position, and onSeekEnabled the direction of the move (true forward).
 */
public interface SeekListener {
	/**
	 * 正在拖动、或用按键调整进度
	 */
	void onSeekProgress(SeekView view, int progress, int origin, boolean fromUser);
	
	void onSeekStopped(SeekView view, int progress, boolean fromUser);
	
	void onSeekEnabled(boolean enable);
}
