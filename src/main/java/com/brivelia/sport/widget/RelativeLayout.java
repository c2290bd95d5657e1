package com.brivelia.sport.widget;

import android.content.Context;
import android.support.v17.leanback.widget.g;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RelativeLayout that first asks its listener where focus goes next; a null answer leaves the
 * choice to the normal focus search.
 */
public class RelativeLayout extends android.widget.RelativeLayout {

	private g focusSearchListener;

	public RelativeLayout(Context context) {
		super(context);
	}

	public RelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnFocusSearchListener(g listener) {
		this.focusSearchListener = listener;
	}

	@Override
	public View focusSearch(View focused, int direction) {
		if (focusSearchListener != null) {
			View view = focusSearchListener.a(focused, direction);
			if (view != null) {
				return view;
			}
		}
		return super.focusSearch(focused, direction);
	}
}
