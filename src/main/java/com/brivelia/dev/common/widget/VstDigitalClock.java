/*
 * Digital clock view that creates a new Handler and a ClockTickTask ticker each time it is
 * attached. On detach it sets the stop flag that the ticker is given through this view.
 */
package com.brivelia.dev.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.brivelia.autofitviews.AutoFitDigitalClock;

public class VstDigitalClock extends AutoFitDigitalClock {

	Handler mHandler;

	Runnable mTicker;
	// set once the view is detached so the ticker stops rescheduling itself
	boolean mTickerStopped = false;

	public VstDigitalClock(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
	}

	public VstDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	protected void onAttachedToWindow() {
		// Cleared before anything else, so a view that is attached again ticks again.
		mTickerStopped = false;
		super.onAttachedToWindow();
		mHandler = new Handler();
		mTicker = new ClockTickTask(this);
		// Runs the first tick directly instead of posting it, so the display updates at attach
		// time.
		mTicker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mTickerStopped = true;
	}
}
