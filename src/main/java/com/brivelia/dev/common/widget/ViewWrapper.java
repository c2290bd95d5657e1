package com.brivelia.dev.common.widget;

import android.view.View;

/**
 * Gives a view "width" and "height" properties that ObjectAnimator can animate, by setting its
 * layout params and asking for a new layout.
 */
public class ViewWrapper {
	private final View target;

	public ViewWrapper(View target) {
		this.target = target;
	}

	public int getWidth() {
		return target.getLayoutParams().width;
	}

	public void setWidth(int width) {
		target.getLayoutParams().width = width;
		target.requestLayout();
	}

	public void setWidth(float width) {
		setWidth((int) width);
	}

	public int getHeight() {
		return target.getLayoutParams().height;
	}

	public void setHeight(int height) {
		target.getLayoutParams().height = height;
		target.requestLayout();
	}
}
