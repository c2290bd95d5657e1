package com.brivelia.sport.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A pager whose pages sit one below the other, each as high as the pager. Up and down keys turn
 * the page; the pager takes focus itself. Every page of the adapter is instantiated.
 */
public class VerticalViewPager extends ViewGroup {

	static final int[] LAYOUT_ATTRS = { android.R.attr.layout_gravity };

	private static final ItemInfoComparator COMPARATOR = new ItemInfoComparator();

	PagerAdapter adapter;
	int currentItem;
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private final PagerDataSetObserver observer = new PagerDataSetObserver(this);
	private ObjectAnimator scrollAnimator;
	private final Runnable endScrollRunnable = new ScrollEndRunnable(this);
	private int scrollState;
	private int restoredItem = -1;

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
	}

	public void setAdapter(PagerAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			destroyItems();
		}
		adapter = newAdapter;
		currentItem = 0;
		scrollTo(0, 0);
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			if (restoredItem >= 0) {
				currentItem = restoredItem;
				restoredItem = -1;
			}
			populate();
		}
		requestLayout();
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	public void setCurrentItem(int item, boolean smooth) {
		if (adapter == null || adapter.getPageCount() == 0) {
			return;
		}
		currentItem = Math.max(0, Math.min(item, adapter.getPageCount() - 1));
		int y = currentItem * getHeight();
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
		}
		if (smooth && getHeight() > 0) {
			setScrollState(2);
			scrollAnimator = ObjectAnimator.ofInt(this, "scrollY", y);
			scrollAnimator.setInterpolator(new QuinticEaseOutInterpolator());
			scrollAnimator.setDuration(400);
			scrollAnimator.start();
			postDelayed(endScrollRunnable, 400);
		} else {
			scrollTo(0, y);
		}
	}

	/** The adapter's data changed: all pages are built again. */
	void dataSetChanged() {
		destroyItems();
		if (adapter != null) {
			currentItem = Math.max(0, Math.min(currentItem, adapter.getPageCount() - 1));
			populate();
		}
		requestLayout();
	}

	/** Instantiates the pages not yet made and gives each page view its position. */
	void populate() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getPageCount();
		for (int i = items.size(); i < count; i++) {
			ItemInfo info = new ItemInfo();
			info.position = i;
			info.object = adapter.instantiateItem(this, i);
			items.add(info);
		}
		Collections.sort(items, COMPARATOR);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			for (ItemInfo info : items) {
				if (adapter.isViewFromObject(child, info.object)) {
					((VerticalViewPagerLayoutParams) child.getLayoutParams()).position = info.position;
				}
			}
		}
	}

	private void destroyItems() {
		for (ItemInfo info : items) {
			adapter.destroyItem(this, info.position, info.object);
		}
		items.clear();
		removeAllViews();
	}

	void setScrollState(int state) {
		scrollState = state;
		// A finished scroll lands on its page as laid out now, though the height changed meanwhile.
		if (state == 0) {
			if (scrollAnimator != null) {
				scrollAnimator.cancel();
			}
			scrollTo(0, currentItem * getHeight());
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && adapter != null) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && currentItem < adapter.getPageCount() - 1) {
				setCurrentItem(currentItem + 1);
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && currentItem > 0) {
				setCurrentItem(currentItem - 1);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int top = ((VerticalViewPagerLayoutParams) child.getLayoutParams()).position * height + getPaddingTop();
			child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		if (scrollAnimator == null || !scrollAnimator.isRunning()) {
			scrollTo(0, currentItem * height);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof VerticalViewPagerLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new VerticalViewPagerLayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new VerticalViewPagerLayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new VerticalViewPagerLayoutParams(getContext(), attrs);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = currentItem;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		if (adapter != null) {
			setCurrentItem(saved.position, false);
		} else {
			restoredItem = saved.position;
		}
	}

	/**
	 * The current page, kept across a restart of the activity.
	 */
	public static class SavedState extends View.BaseSavedState {

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

		int position;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}
	}
}
