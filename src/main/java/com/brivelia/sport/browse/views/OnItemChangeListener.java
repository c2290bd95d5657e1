/*
 * Callback that receives a position, its new view and that view's focus state.
 */
package com.brivelia.sport.browse.views;

import android.view.View;

public interface OnItemChangeListener{
	public void onItemChanged(int position, View newView, boolean hasFocus);
}
