/*
 * Passes a click on a cell built by the pager's buildPage to the pager, reading the item index
 * from the view's Integer tag.
 */
package com.brivelia.player.controller;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final SetsPager owner;
	
	ItemClickListener(SetsPager pagerAdapter) {
		owner = pagerAdapter;
	}
	
	@Override
	public void onClick(View view) {
		final int position = (Integer)view.getTag();
		owner.onItemClicked(position, view);
	}
	
}
