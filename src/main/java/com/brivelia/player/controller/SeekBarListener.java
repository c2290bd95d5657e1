/*
 * Connects seek bar callbacks to the seek panel and debounces progress changes so that only the
 * last change in a burst performs a seek.
 */
package com.brivelia.player.controller;

import com.brivelia.player.text.StringFormatUtils;
import com.brivelia.player.view.SeekListener;
import com.brivelia.player.view.SeekView;

 class SeekBarListener implements SeekListener {
	final SeekPanel panel;

	SeekBarListener(SeekPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onSeekProgress(SeekView seekView, int toProgress,
			int fromProgress, boolean byKeyBoot) {
		// Every change clears the panel's queued work, including the one-second refresh and any
		// earlier seek, then schedules seekRunnable 500 ms later. With a change every 200 ms the
		// seek keeps being postponed.
		panel.seekTarget = toProgress;
		panel.seekOrigin = fromProgress;
		panel.handler.removeCallbacksAndMessages(null);
		panel.handler.postDelayed(panel.seekRunnable,
				500);
	}

	@Override
	public void onSeekStopped(SeekView seekView, int progress,
			boolean byKeyBoot) {
		panel.thumb.setText(StringFormatUtils.formatDuration(progress));
	}

	@Override
	public void onSeekEnabled(boolean enable) {
		// Pending refresh and seek are dropped; true selects the forward icon, false the backward
		// one.
		panel.handler.removeCallbacksAndMessages(null);
		panel.updateControlIcon(enable);
	}
}
