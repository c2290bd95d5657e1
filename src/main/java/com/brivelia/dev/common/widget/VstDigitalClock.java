package com.brivelia.dev.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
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
		// Reset on attach, so a view that is detached and attached again resumes ticking.
		mTickerStopped = false;
		super.onAttachedToWindow();
		mHandler = new Handler();
		mTicker = new Runnable() {
			@Override
			public void run() {
				if (mTickerStopped) {
					return;
				}
				long now = SystemClock.uptimeMillis();
				// Schedules for the next whole second of uptime. For example, now = 12345 gives
				// next = 13000.
				long next = now + (1000 - now % 1000);
				mHandler.postAtTime(mTicker, next);
			}
		};
		mTicker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The pending ticker is not removed, but it returns on its next run without rescheduling.
		mTickerStopped = true;
	}
}
