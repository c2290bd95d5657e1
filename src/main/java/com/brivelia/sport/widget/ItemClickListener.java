package com.brivelia.sport.widget;

import android.view.View;

/**
 * A click on an item of a FocusedScrollView: the list, the item view and its position.
 */
public interface ItemClickListener {

	void onItemClick(View parent, View view, int position);
}
