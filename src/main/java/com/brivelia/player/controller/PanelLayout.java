/*
 * Root layout of every panel, routing input to the panel before its child views. Each key or touch
 * event first restarts the controller's auto-hide, then goes to the panel's handler, and reaches
 * the children only if the panel did not consume it.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

class PanelLayout extends FrameLayout {
	final PlayerPanel panel;

	public PanelLayout(PlayerPanel panel, Context context) {
		super(context);
		this.panel = panel;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (panel.getController() == null) {
			// Without a controller, keys are neither handled nor passed to children, while touches
			// still reach the children.
			return false;
		} else {
			panel.getController().restartTimeout();

			boolean handle = panel.onKeyEvent(event);

			if (!handle)
				handle = super.dispatchKeyEvent(event);

			return handle;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (panel.getController() == null) {
			return super.dispatchTouchEvent(event);
		} else {
			panel.getController().restartTimeout();

			boolean handle = panel.onTouchEvent(event);

			if (!handle)
				handle = super.dispatchTouchEvent(event);
			return handle;
		}
	}
}
