/*
 * Turns a click on the down arrow into a move to the first item of the next page.
 */
package com.brivelia.player.controller;

import android.view.View;

class DownArrowClickListener implements View.OnClickListener {
	final SetsPager owner;
	
	DownArrowClickListener(SetsPager adapter) {
		this.owner = adapter;
	}

	@Override
	public void onClick(View view) {
		owner.nextPage();
	}
}
