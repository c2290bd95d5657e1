/*
 * One page of cells in the pager's flipper, which it can refill in place and on which it marks the
 * selected cell. It reads and writes the pager's items, position, lastPosition, pageSize and
 * adapter directly. As the focused view it handles the left and right keys, moving the selection
 * by one item and asking the pager to flip when a move crosses a page boundary. It also passes
 * every touch to the pager's fling detector.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.brivelia.autofitviews.LinearLayout;

class SetsRow extends LinearLayout {
	final SetsPager owner;

	public SetsRow(SetsPager adapter, Context context) {
		super(context);
		this.owner = adapter;
		setFocusable(true);
		// The row takes focus before its cells, so key events arrive in dispatchKeyEvent here.
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
	}

	/**
	 * Rebuilds the cells for the page holding position the same way as the pager's buildPage, then
	 * selects position only if it is inside the list; errors are printed, not thrown.
	 */
	final void fillPage(int position) {
		try {
			if(owner.items != null) {
				final int size = owner.items.size();
				
				final int pg = position / owner.pageSize;
				final int start = pg * owner.pageSize;
				
				int end = start + owner.pageSize - 1;
				
				if(end > size - 1) {
					end = size - 1;
				}
				
				removeAllViews();
				
				setGravity(Gravity.CENTER_VERTICAL);
				setPadding(owner.padding, 0, owner.padding, 0);
				
				for(int i = start; i <= end; i++) {
					final Object item = owner.items.get(i);
					
					View view = owner.adapter.createView(i, item, this, null);
					view.setTag(Integer.valueOf(i));
					view.setOnClickListener(new RowClickListener(this));
					
					android.widget.LinearLayout.LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
					lp.leftMargin = i > start ?  owner.padding : 0;
					addView(view, lp);
				}
				
				final int offset = owner.pageSize - getChildCount();
				
				for(int i = 0; i < offset; i++) {
					View view = new Space(owner.context3);
					addView(view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
				}
				
				if(position < size) {
					selectItem(position);
				}
			}
		} catch(Throwable tr) {
			tr.printStackTrace();
		}
	}
	
	final void selectItem(int position) {
		// index is the cell within the page: for position 14 at 10 per page it is 4, and cell 0
		// then shows item 10.
		int index = position % owner.pageSize;
		
		int count = getChildCount();
		
		View child = getChildAt(index);
		
		// A filler at that index means this row holds a different page, so it is rebuilt for
		// position instead.
		if(child instanceof Space) {//当前的页面中没有有效的数据
			fillPage(position);
			return;
		}
		
		for(int i = 0; i < count; i++) {
			child = getChildAt(i);
			if(i == index) {
				child.setSelected(true);
				if(owner.adapter != null) {
					owner.adapter.bindView(position, owner.getItem(position), child, false, true);
					owner.adapter.bindLabels(position, owner.getItem(position), owner.infoView, owner.nameView);
				}
			} else {
				child.setSelected(false);
				if(owner.adapter != null && !(child instanceof Space)) {//不影响没有有效的的位置
					// Each other cell is rebound unselected with its own item index, position -
					// index + i.
					owner.adapter.bindView(position - index + i, owner.getItem(position - index + i), child, false, false);
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean down = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		
		switch(event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if(down) {
				// Crossing a page, such as 10 to 9 at 10 per page, needs refresh to build and
				// slide in a new row; within a page only the highlight moves.
				if(owner.position > 0) {
					owner.lastPosition = owner.position;
					owner.position --;

					if(owner.lastPosition / owner.pageSize != owner.position / owner.pageSize) {
						owner.refresh();
					} else {
						selectItem(owner.position);
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if(down) {
				final int count = owner.getItemCount();
				if(owner.position < count - 1) {
					owner.lastPosition = owner.position;
					owner.position ++;

					if(owner.lastPosition / owner.pageSize != owner.position / owner.pageSize) {
						owner.refresh();
					} else {
						selectItem(owner.position);
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// Confirms the selected item, updates the labels and rebuilds the row, then falls
			// through so the base class also handles the key.
			if(owner.adapter != null) {
				if(owner.adapter != null) {
					final View child = getChildAt(owner.position % owner.pageSize);
					owner.adapter.bindView(owner.position, owner.getItem(owner.position), child, true, true);
					owner.adapter.bindLabels(owner.position, owner.getItem(owner.position), owner.infoView, owner.nameView);
					fillPage(owner.position);
				}
			}
		default:
			return super.dispatchKeyEvent(event);
		}
		
		// Left and right reach here and are consumed even when the selection is already at an end
		// of the list.
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches on the row go to the pager's fling detector as well as to the cells, so a swipe
		// turns the page while taps still reach the cell click listeners.
		owner.gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
