package com.brivelia.player.widget;

import android.graphics.Rect;

/**
 * Gives the rect between a start and an end rect for an animation fraction.
 */
class RectEvaluator {
	private final Rect start;
	private final Rect end;

	RectEvaluator(Rect start, Rect end) {
		this.start = start != null ? new Rect(start) : new Rect();
		this.end = end != null ? new Rect(end) : new Rect(this.start);
	}

	Rect evaluate(float fraction) {
		return new Rect(start.left + (int) ((end.left - start.left) * fraction),
				start.top + (int) ((end.top - start.top) * fraction),
				start.right + (int) ((end.right - start.right) * fraction),
				start.bottom + (int) ((end.bottom - start.bottom) * fraction));
	}
}
