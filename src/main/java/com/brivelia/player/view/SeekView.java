package com.brivelia.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.brivelia.player.text.StringFormatUtils;

/**
 * Progress bar of the seek panel: track, buffer and progress drawn from four drawables, and a
 * thumb above the progress point that shows the time when it is a TextDrawable. Left/right keys
 * and touches move the progress and report each move to the SeekListener with the progress the
 * move started from.
 */
public class SeekView extends View {
	private int max = 0;
	private int progress = 0;
	private int bufferPercent = 0;
	private int keyIncrement = 1;
	/**
	 * Progress when the current move began; -1 while no move is in progress.
	 */
	private int moveOrigin = -1;
	private int progressGravity = 0;
	private int progressMinHeight = 0;
	private int thumbOffset = 0;
	private Drawable track, buffer, seek, keySeek, thumb;
	private SeekListener listener;

	public SeekView(Context context) {
		this(context, null);
	}

	public SeekView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SeekView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(true);
	}

	public void setOnSeekChangedListener(SeekListener listener) {
		this.listener = listener;
	}

	/**
	 * track is the bar, keyTrack the buffered part, seek the played part and keySeek the played
	 * part while the user moves it.
	 */
	public void setProgressDrawables(Drawable track, Drawable keyTrack, Drawable seek, Drawable keySeek) {
		this.track = track;
		this.buffer = keyTrack;
		this.seek = seek;
		this.keySeek = keySeek;
		invalidate();
	}

	public void setThumb(Drawable thumb) {
		this.thumb = thumb;
		invalidate();
	}

	public void setThumbOffset(int offset) {
		this.thumbOffset = offset;
		invalidate();
	}

	/**
	 * 0 draws the bar at the bottom under the thumb, any other value centres it.
	 */
	public void setProgressGravity(int gravity) {
		this.progressGravity = gravity;
		invalidate();
	}

	public void setProgressMinHeight(int height) {
		this.progressMinHeight = height;
		invalidate();
	}

	public void setKeyProgressIncrement(int increment) {
		if (increment > 0) {
			this.keyIncrement = increment;
		}
	}

	public void setMax(int max) {
		this.max = max > 0 ? max : 0;
		invalidate();
	}

	public int getMax() {
		return max;
	}

	/**
	 * Ignored while the user is moving the bar.
	 */
	public void setProgress(int progress) {
		if (moveOrigin < 0) {
			setProgressInternal(progress);
		}
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Buffered part in percent of the bar.
	 */
	public void setBufferProgress(int percent) {
		this.bufferPercent = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	private void setProgressInternal(int value) {
		progress = Math.max(0, max > 0 ? Math.min(max, value) : value);
		if (thumb instanceof TextDrawable) {
			((TextDrawable) thumb).setText(StringFormatUtils.formatDuration(progress));
		}
		invalidate();
	}

	private void moveTo(int value, boolean forward) {
		if (moveOrigin < 0) {
			moveOrigin = progress;
		}
		setProgressInternal(value);
		if (listener != null) {
			listener.onSeekEnabled(forward);
			listener.onSeekProgress(this, progress, moveOrigin, true);
			listener.onSeekStopped(this, progress, true);
		}
	}

	/**
	 * Ends the current move; the next setProgress is shown again.
	 */
	private void endMove() {
		moveOrigin = -1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (max > 0 && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
			moveTo(progress + (forward ? keyIncrement : -keyIncrement), forward);
			// A key move ends at once; the panel seeks 500 ms after the last one.
			endMove();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (max <= 0 || width <= 0) {
			return super.onTouchEvent(event);
		}
		float x = Math.max(0, Math.min(width, event.getX() - getPaddingLeft()));
		int value = (int) ((long) max * x / width);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			moveTo(value, value >= progress);
			break;
		case MotionEvent.ACTION_UP:
			moveTo(value, value >= progress);
			endMove();
			break;
		case MotionEvent.ACTION_CANCEL:
			endMove();
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int width = right - left;
		if (width <= 0) {
			return;
		}
		int barHeight = Math.max(progressMinHeight, track != null ? Math.max(0, track.getIntrinsicHeight()) : 0);
		if (barHeight <= 0) {
			barHeight = 4;
		}
		barHeight = Math.min(barHeight, getHeight());
		int bottom = progressGravity == 0 ? getHeight() - getPaddingBottom()
				: (getHeight() + barHeight) / 2;
		int top = bottom - barHeight;
		drawPart(canvas, track, left, top, right, bottom);
		drawPart(canvas, buffer, left, top, left + width * bufferPercent / 100, bottom);
		int x = max > 0 ? left + (int) ((long) width * progress / max) : left;
		drawPart(canvas, moveOrigin >= 0 && keySeek != null ? keySeek : seek, left, top, x, bottom);
		if (thumb != null) {
			int tw = thumb.getIntrinsicWidth() > 0 ? thumb.getIntrinsicWidth() : thumbOffset * 2;
			int th = thumb.getIntrinsicHeight() > 0 ? thumb.getIntrinsicHeight() : top;
			int tl = Math.max(0, Math.min(getWidth() - tw, x - thumbOffset));
			int tt = Math.max(0, top - th);
			thumb.setBounds(tl, tt, tl + tw, tt + th);
			thumb.draw(canvas);
		}
	}

	private static void drawPart(Canvas canvas, Drawable d, int left, int top, int right, int bottom) {
		if (d != null && right > left) {
			d.setBounds(left, top, right, bottom);
			d.draw(canvas);
		}
	}
}
