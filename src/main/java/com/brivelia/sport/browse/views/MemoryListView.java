package com.brivelia.sport.browse.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that remembers its selected row while focus is away and selects it again on return.
 */
public class MemoryListView extends ListView {

	private int memoryPosition = 0;

	public MemoryListView(Context context) {
		super(context);
	}

	public MemoryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MemoryListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus) {
			if (memoryPosition < getCount()) {
				setSelection(memoryPosition);
			}
		} else {
			memoryPosition = Math.max(getSelectedItemPosition(), 0);
		}
	}

	/**
	 * The rows are the adapter's: dropping them is left to the layout.
	 */
	@Override
	public void removeAllViews() {
		removeAllViewsInLayout();
	}
}
