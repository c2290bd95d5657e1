package com.brivelia.sport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that scrolls up line by line while the view is selected, and starts from the top again
 * when it has scrolled through.
 */
public class ScrollTextView extends TextView implements Runnable {

	private static final long STEP = 2000L;

	public ScrollTextView(Context context) {
		super(context);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollText(String text) {
		setText(text);
		scrollTo(0, 0);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		removeCallbacks(this);
		if (selected) {
			postDelayed(this, STEP);
		}
	}

	@Override
	public void run() {
		int hidden = getLineCount() * getLineHeight() - (getHeight() - getPaddingTop() - getPaddingBottom());
		if (hidden > 0) {
			scrollTo(0, getScrollY() + getLineHeight() > hidden ? 0 : getScrollY() + getLineHeight());
			postDelayed(this, STEP);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
