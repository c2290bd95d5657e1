/*
 * Turns gestures on the seek panel into seek and play/pause input. Scrolls and flings pass their
 * latest event to the seek bar, and a confirmed single tap becomes a synthetic centre-key press.
 */
package com.brivelia.player.controller;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final SeekPanel panel;

	GestureListener(SeekPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		panel.seekView.onTouchEvent(e2);
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		panel.seekView.onTouchEvent(e2);
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Action 0 with a repeat count of 0 makes this a first key-down, which
		// SeekPanel.onKeyEvent requires before it toggles pause.
		KeyEvent event = new KeyEvent(0l, 0l, 0, KeyEvent.KEYCODE_DPAD_CENTER,
				0);
		panel.onKeyEvent(event);
		return super.onSingleTapConfirmed(e);
	}
}
