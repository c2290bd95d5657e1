package com.brivelia.player.view;

/**
 * onSeekProgress reports each step together with the current max. onSeekStopped reports the final
 * position, and onSeekEnabled reports whether seeking is allowed.
 */
public interface SeekListener {
	/**
	 * 正在拖动、或用按键调整进度
	 */
	void onSeekProgress(SeekView view, int progress, int max, boolean fromUser);
	
	void onSeekStopped(SeekView view, int progress, boolean fromUser);
	
	void onSeekEnabled(boolean enable);
}
