package com.brivelia.autofitviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One-line text that scrolls sideways while it is selected and too long to fit. The speed mode
 * is the number of pixels it moves per frame of 30 ms.
 */
public class MarqueeTextView extends TextView {

	private int speedMode = 1;
	private int offset = 0;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			int room = getWidth() - getPaddingLeft() - getPaddingRight();
			int textWidth = (int) getPaint().measureText(getText().toString());
			if (textWidth > room) {
				offset += speedMode;
				// Once the text has left on the left, it comes in again from the right.
				if (offset > textWidth) {
					offset = -room;
				}
				scrollTo(offset, 0);
			} else if (offset != 0) {
				offset = 0;
				scrollTo(0, 0);
			}
			postDelayed(this, 30);
		}
	};

	public MarqueeTextView(Context context) {
		super(context);
		init();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setSingleLine(true);
		setHorizontallyScrolling(true);
	}

	public void setSpeedMode(int mode) {
		speedMode = mode;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		removeCallbacks(scrollTask);
		if (selected) {
			post(scrollTask);
		} else {
			offset = 0;
			scrollTo(0, 0);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isSelected()) {
			setSelected(true);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
