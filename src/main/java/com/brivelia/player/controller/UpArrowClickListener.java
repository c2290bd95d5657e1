/*
 * Turns a click on the up arrow into a move to the first item of the previous page.
 */
package com.brivelia.player.controller;

import android.view.View;

class UpArrowClickListener implements View.OnClickListener {
	final SetsPager owner;

	UpArrowClickListener(SetsPager adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View view) {
		owner.prevPage();
	}
}
