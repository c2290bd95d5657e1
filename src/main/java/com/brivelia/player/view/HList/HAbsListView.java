package com.brivelia.player.view.HList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Base of the horizontal list views. Keeps the state its helpers use: the drawing-cache request
 * that DrawingCacheRunner clears, and the input connection HListInputConnection forwards to.
 */
public abstract class HAbsListView extends AdapterView<ListAdapter> {
	boolean drawingCachePending;
	InputConnection inputConnection;

	public HAbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void setChildrenDrawnWithCacheEnabled(boolean enabled) {
		super.setChildrenDrawnWithCacheEnabled(enabled);
	}

	@Override
	protected void setChildrenDrawingCacheEnabled(boolean enabled) {
		super.setChildrenDrawingCacheEnabled(enabled);
	}
}
