/*
 * Lays out adapter item views in one horizontal row and scrolls by animating its own x, so the
 * selected child's left edge lands on the first child's left margin. D-pad left/right and
 * horizontal drags move selectedPosition, relabel neighbour ids for focus search and start the
 * scroll. Focus changes on children then enlarge the focused one, both in onLayout and by scale
 * animation, and draw it on top. Callbacks go out through focusListener, scrollListener and
 * itemClickListener.
 */
package com.brivelia.sport.browse.topic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.sport.R;

public class MyScrollView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {

	private final String tag = "MyScrollView";

	private TopicItemProvider adapter;

	/**
	 * Children per row; populateFromAdapter sets it to the item count, so onLayout produces a
	 * single row.
	 */
	private int columns = 2;
	/**
	 * Target x of the last scroll, used as the starting point of the next one.
	 */
	private float scrollOffset;
	private int selectedPosition;
	ScrollCallback scrollListener;
	FocusChangeListener focusListener;

	/**
	 * Adapter index of the child that last gained focus, or -1 before any; getChildDrawingOrder
	 * uses it.
	 */
	private int focusedIndex = -1;
	/**
	 * Enlargement of the focused child, applied in onLayout and undone visually by the focus
	 * animations.
	 */
	private float scaleFactor = 1.2f;
	private float downX;
	private ItemViewCallback itemClickListener;
	private AnimatorSet focusAnimatorSet;

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setChildrenDrawingOrderEnabled(true);
	}

	private void selectPrevious() {
		if (selectedPosition > 0) {
			this.updateChildIds();
			selectedPosition -= 1;
			scrollToSelected();
		}
	}

	/**
	 * Stays put on the last child; ids are relabelled around the old position before it changes.
	 */
	private void selectNext() {
		if (selectedPosition < getChildCount() - 1) {
			this.updateChildIds();
			selectedPosition += 1;
			scrollToSelected();
		}
	}

	/**
	 * Example: startMargin 10 and a selected child whose left is 630 give a target x of -620;
	 * listeners receive the old and new offsets.
	 */
	private void scrollToSelected() {
		View selectedView = getChildAt(selectedPosition);
		final int scrollTo = selectedView.getLeft();
		final int index = selectedPosition;
		ViewPropertyAnimator viewAnim = this.animate();
		viewAnim.cancel();
		viewAnim.setListener(new ScrollAnimationListener(this, index));

		// Snapping to the previous target first means a cancelled scroll does not leave the strip
		// at an in-between position.
		setX(scrollOffset);
		float offset = startMargin - scrollTo;
		viewAnim.setDuration(300).x(offset).start();

		if (scrollListener != null) {
			scrollListener.onScroll(scrollOffset, offset);
		}
		scrollOffset = offset;
		Log.d("big", "mCurrentPosition-->" + selectedPosition + "--count--" + getChildCount());

	}

	/**
	 * Gives the neighbours of selectedPosition the shared ids that its next-focus-left/right point
	 * at, so the framework's focus search moves to them. Example with position 3 of 7 children:
	 * child 4 gets nextFocusRight, child 2 nextFocusLeft, child 5 current, and children 3 and 1
	 * invalid.
	 */
	private void updateChildIds() {
		View viewAt = getChildAt(selectedPosition);
		// At or past the last child, the child itself takes the right id. max() and min() clamp
		// the neighbours, so near either end several ids land on one child and the last write
		// wins.
		if (selectedPosition >= getChildCount() - 1 || selectedPosition < 0) {
			viewAt.setId(R.id.sport_nextFocusRight);
			getChildAt(Math.max(selectedPosition - 1, 0)).setId(R.id.sport_nextFocusLeft);
			getChildAt(Math.max(selectedPosition - 2, 0)).setId(R.id.sport_invalid);
		} else {
			getChildAt(selectedPosition + 1).setId(R.id.sport_nextFocusRight);
			getChildAt(Math.max(selectedPosition - 1, 0)).setId(R.id.sport_nextFocusLeft);
			viewAt.setId(R.id.sport_invalid);
			getChildAt(Math.min(selectedPosition + 2, getChildCount() - 1)).setId(
					R.id.sport_current);
			getChildAt(Math.max(selectedPosition - 2, 0)).setId(R.id.sport_invalid);
		}
		viewAt.setNextFocusLeftId(R.id.sport_nextFocusLeft);
		viewAt.setNextFocusRightId(R.id.sport_nextFocusRight);

	}

	private void setColumns(int count) {
		this.columns = count;
	}

	private int startMargin = 0;
	private int totalWidth = 0;

	/**
	 * Appends views only for indexes not yet present, so calling it again after the adapter grows
	 * keeps existing children. Each view's tag holds its index, which onClick and onFocusChange
	 * read back. Needs FrameLayout params on every item and RelativeLayout params on this view.
	 */
	public void populateFromAdapter() {
		int count = adapter.getCount();
		if (count == 0) {
			return;
		}
		setColumns(count);
		for (int i = getChildCount(); i < count; i++) {

			View itemView = adapter.getView(i);
			itemView.setTag(i);
			itemView.setOnFocusChangeListener(this);
			itemView.setOnClickListener(this);
			LayoutParams lp = (LayoutParams) itemView.getLayoutParams();
			totalWidth += lp.width + lp.leftMargin + lp.rightMargin;
			addView(itemView);
			if (i == 0) {
				startMargin = lp.leftMargin;
			}
		}
		LayoutParams lp = (LayoutParams) getChildAt(count - 1).getLayoutParams();
		// Adds room for half of the last item's enlargement. Example: ten items 300 wide with
		// margins of 10 give 3200, plus 300 × 0.2 / 2 ≈ 30, for 3230.
		totalWidth += lp.width * (scaleFactor - 1) / 2;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
		// With 3230 on a 1920-pixel screen the right margin becomes -1310, letting the view extend
		// past the right edge.
		params.rightMargin = getContext().getResources().getDisplayMetrics().widthPixels
				- totalWidth;
		setLayoutParams(params);
	}

	/**
	 * Layout already sizes the focused child at scaleFactor, so scaling from 1/scaleFactor to 1
	 * makes it start at normal size and grow. In focusToTop mode it also rises by a scaled 90 over
	 * 300 ms; otherwise only the 50 ms scale runs.
	 */
	protected void animateFocusGain(final View view) {
		ObjectAnimator sx = ObjectAnimator.ofFloat(view, "scaleX", 1.0f / scaleFactor, 1.0f);
		ObjectAnimator sy = ObjectAnimator.ofFloat(view, "scaleY", 1.0f / scaleFactor, 1.0f);
		ObjectAnimator ty = ObjectAnimator.ofFloat(view, "translationY", 0,
				0.1f - ScreenFit.scaleIntForViewVertical(this, 90));
		focusAnimatorSet = new AnimatorSet();
		if (focusToTop) {
			focusAnimatorSet.setDuration(300);
			focusAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
			focusAnimatorSet.playTogether(sx, sy, ty);
		} else {
			focusAnimatorSet.setInterpolator(new DecelerateInterpolator());
			focusAnimatorSet.setDuration(50);
			focusAnimatorSet.playTogether(sx, sy);
		}

		// The listener shrinks the view again if focus left while it was growing, and it fires the
		// focus callbacks.
		focusAnimatorSet.addListener(new FocusAnimatorListener(this, view));
		focusAnimatorSet.start();

	}

	private boolean focusToTop = false;

	/**
	 * Layout has already returned an unfocused child to normal size, so the scale runs from
	 * scaleFactor down to 1. In focusToTop mode only the drop back from the raised position plays.
	 */
	protected void animateFocusLoss(final View view) {
		if (focusListener != null) {
			focusListener.onLoseFocus(view);
		}
		ObjectAnimator sx = ObjectAnimator.ofFloat(view, "scaleX", scaleFactor, 1);
		ObjectAnimator sy = ObjectAnimator.ofFloat(view, "scaleY", scaleFactor, 1);
		ObjectAnimator ty = ObjectAnimator.ofFloat(view, "translationY",
				ScreenFit.scaleIntForViewVertical(this, 90) - 0.1f, 0);

		AnimatorSet animSet = new AnimatorSet();
		if (focusToTop) {
			animSet.setDuration(100);
			animSet.play(ty);
		} else {
			animSet.setDuration(50);
			animSet.playTogether(sx, sy);
		}
		animSet.start();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			// Down events repeated more than once are consumed without dispatch, so a held key
			// moves at most two steps.
			if (event.getRepeatCount() > 1) {
				return result;
			}
			// Selection and ids change before super dispatches the key, so the framework's focus
			// move sees the ids just set.
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				selectPrevious();
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				selectNext();
				break;
			}
			break;
		}
		result = super.dispatchKeyEvent(event);
		return result;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (getChildCount() <= 0) {
				break;
			}
			// Each drag beyond a scaled 100 pixels is one step and resets the anchor, so a long
			// drag steps several times; dragging left selects the next item.
			int moid = (int) (ev.getRawX() - downX);
			if (Math.abs(moid) > ScreenFit.scaleIntDefault(getContext(), 100)) {
				downX = ev.getRawX();
				if (moid < 0) {
					selectNext();
				} else {
					selectPrevious();
				}
				// Focus follows the selection, which starts the focus animations.
				getChildAt(selectedPosition).requestFocus();
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	public TopicItemProvider getAdapter() {
		return adapter;
	}

	/**
	 * Draws the focused child last so that its enlarged view overlaps its neighbours. Example with
	 * 5 children and focusedIndex 2: slots 0–4 map to children 0, 1, 3, 4, 2.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (focusedIndex != -1) {
			if (i == childCount - 1) {
				i = focusedIndex;
			} else if (i >= focusedIndex) {
				i++;
			}
		}
		return i;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public void onClick(View v) {
		v.setPressed(true);
		if (itemClickListener != null) {
			// The tag is the adapter index set in populateFromAdapter.
			itemClickListener.onBindView(v, (Integer) v.getTag());
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// get current view and make sure it's selected
		v.setSelected(hasFocus);
		View view = v;

		// if view has lost focus, shrink it back
		if (!hasFocus) {
			view.clearAnimation();
			animateFocusLoss(v);
		}

		// if view has gained focus, move it to the top
		if (hasFocus) {
			animateFocusGain(v);
			// The focused child takes the current id, and its index makes getChildDrawingOrder
			// draw it on top.
			v.setId(R.id.sport_current);
			focusedIndex = (Integer) v.getTag();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int count = getChildCount();
		// rows is the ceiling of count / columns; with columns equal to the count it is 1.
		int rows = count % columns == 0 ? count / columns : count / columns + 1;

		if (count == 0) {
			return;
		}
		// left runs across all children and is not reset per row.
		int left = 0;
		for (int w = 0; w < rows; w++) {

			for (int h = 0; h < columns; h++) {
				int index = w * columns + h;
				View cv = getChildAt(index);
				if (cv == null) {
					return;
				}
				LayoutParams clp = (LayoutParams) cv.getLayoutParams();
				left = left + clp.leftMargin;
				// Every child is pushed down by half of its extra height when enlarged, so a grown
				// child fits. Example: a height of 200 gives 20.
				int top = clp.topMargin + (int) (clp.height * (scaleFactor - 1)) / 2;

				if (!cv.isFocused() && !cv.isSelected()) {
					// Re-measures only when the measured size differs from the params.
					if (clp.width != cv.getMeasuredWidth()
							|| clp.height != cv.getMeasuredHeight()) {
						cv.measure(
								MeasureSpec.makeMeasureSpec(clp.width, MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(clp.height, MeasureSpec.EXACTLY));
					}
					cv.layout(left, top, left + clp.width, top + clp.height);
				} else {
					// Focused or selected children are measured at scaleFactor and centred on
					// their normal slot. Example: a width of 300 gives 30 extra on each side,
					// spanning left - 30 to left + 330.
					cv.measure(
							MeasureSpec.makeMeasureSpec((int) (clp.width * scaleFactor),
									MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec((int) (clp.height * scaleFactor),
									MeasureSpec.EXACTLY));
					int marginHCenter = (int) (clp.width * (scaleFactor - 1)) / 2;
					int marginVCenter = (int) (clp.height * (scaleFactor - 1)) / 2;
					cv.layout(left - marginHCenter, top - marginVCenter, left + clp.width
							+ marginHCenter, top + clp.height + marginVCenter);
				}
				left += clp.width + clp.rightMargin;
			}
		}
		return;
	}

	public void setAdapter(TopicItemProvider adapter) {
		this.adapter = adapter;
		// Old children and the width total are cleared so populateFromAdapter rebuilds from index
		// 0.
		this.removeAllViews();
		totalWidth = 0;
		populateFromAdapter();
	}

	/**
	 * Blocking descendants keeps focus off the items; FOCUS_AFTER_DESCENDANTS lets the items take
	 * focus before this view does.
	 */
	public void setChildFocuseable(boolean focusable) {
		if (focusable) {
			setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		} else {
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}

	public void setFocusToTop(boolean focusToTop) {
		this.focusToTop = focusToTop;
	}

	public void setOnFocuseChangeListener(FocusChangeListener click) {
		this.focusListener = click;
	}

	public void setOnItemClickListener(ItemViewCallback listener) {
		this.itemClickListener = listener;
	}

	public void setOnScrollChangeListener(ScrollCallback scrollListener) {
		this.scrollListener = scrollListener;
	}

}
