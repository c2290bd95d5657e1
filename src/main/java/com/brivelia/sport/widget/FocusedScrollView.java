package com.brivelia.sport.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.brivelia.sport.efferct.ViewWrapper;

/**
 * Lays the adapter's views out in rows (one row, or rows of the given column count), keeps the
 * focused one in sight and flies a border image onto it.
 */
public class FocusedScrollView extends FrameLayout {

	private ViewAdapter adapter;
	private ItemClickListener itemClickListener;
	private FlyListener flyListener;
	private View flyBorder;
	private int borderWidth;
	private int colums;
	private boolean interceptKeyEvent;
	/** Set through prepareScale: the coming fly leaves the border to the scale animation. */
	private boolean scalePrepared;
	/** Direction of the last D-pad key, shared because focus may come from another list. */
	private static int direction;

	public FocusedScrollView(Context context) {
		super(context);
	}

	public FocusedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ViewAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		scrollTo(0, 0);
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(this, i);
			child.setOnClickListener(new ItemClick(i));
			addView(child);
		}
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnFlyListener(FlyListener listener) {
		this.flyListener = listener;
	}

	public void setFlyBorder(View border) {
		this.flyBorder = border;
	}

	public void setBorderWidth(int width) {
		this.borderWidth = width;
	}

	public void setColums(int colums) {
		this.colums = colums;
		requestLayout();
	}

	public void setInterceptKeyEvent(boolean intercept) {
		this.interceptKeyEvent = intercept;
	}

	public void prepareScale() {
		this.scalePrepared = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int rowWidth = 0, rowHeight = 0, width = 0, height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (colums > 0 && i > 0 && i % colums == 0) {
				height += rowHeight;
				rowWidth = 0;
				rowHeight = 0;
			}
			rowWidth += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
			rowHeight = Math.max(rowHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
			width = Math.max(width, rowWidth);
		}
		height += rowHeight;
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (colums > 0 && i > 0 && i % colums == 0) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			int l = x + lp.leftMargin, t = y + lp.topMargin;
			child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
			x = l + child.getMeasuredWidth() + lp.rightMargin;
			rowHeight = Math.max(rowHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (interceptKeyEvent) {
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				direction = View.FOCUS_LEFT;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				direction = View.FOCUS_RIGHT;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				direction = View.FOCUS_UP;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				direction = View.FOCUS_DOWN;
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		View last = getFocusedChild();
		super.requestChildFocus(child, focused);
		if (child != last) {
			fly(child);
		}
	}

	/**
	 * Scrolls the item into sight, then moves the border onto it unless a scale animation is about
	 * to do that.
	 */
	private void fly(final View next) {
		final int dir = direction;
		if (flyListener != null) {
			flyListener.onFlyStart(next, dir);
		}
		int scrollX = getScrollX();
		if (next.getLeft() - scrollX < 0) {
			scrollX = next.getLeft() - ((LayoutParams) next.getLayoutParams()).leftMargin;
		} else if (next.getRight() - scrollX > getWidth()) {
			scrollX = next.getRight() + ((LayoutParams) next.getLayoutParams()).rightMargin - getWidth();
		}
		scrollTo(Math.max(0, scrollX), 0);
		if (!scalePrepared && flyBorder != null) {
			moveBorder(flyBorder, next, borderWidth, getScaleX(), 250L);
		}
		scalePrepared = false;
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (flyListener != null) {
					flyListener.onFlyEnd(next);
					flyListener.onFlyFinish(next, dir);
				}
			}
		}, 250L);
	}

	/**
	 * Moves and resizes border so that it frames target (at the given scale) with width pixels on
	 * each side.
	 */
	public static void moveBorder(View border, View target, int width, float scale, long duration) {
		int[] to = new int[2];
		int[] from = new int[2];
		target.getLocationInWindow(to);
		((View) border.getParent()).getLocationInWindow(from);
		ViewWrapper wrapper = new ViewWrapper(border);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(border, "x", to[0] - from[0] - width),
				ObjectAnimator.ofFloat(border, "y", to[1] - from[1] - width),
				ObjectAnimator.ofInt(wrapper, "width", (int) (target.getWidth() * scale) + width * 2),
				ObjectAnimator.ofInt(wrapper, "height", (int) (target.getHeight() * scale) + width * 2));
		set.setDuration(duration);
		set.start();
	}

	private class ItemClick implements View.OnClickListener {
		private final int position;

		ItemClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(FocusedScrollView.this, v, position);
			}
		}
	}
}
