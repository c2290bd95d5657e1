/*
 * Feeds every touch on the seek panel's root view to its gesture detector and consumes the touch
 * by returning true.
 */
package com.brivelia.player.controller;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final SeekPanel panel;

	TouchListener(SeekPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		panel.gestureDetector.onTouchEvent(event);
		return true;
	}
}
