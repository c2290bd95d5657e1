package com.brivelia.sport.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives FocusedScrollView its item views, one per position.
 */
public interface ViewAdapter {

	int getCount();

	View getView(ViewGroup parent, int position);
}
