/*
 * Passes a click on a cell rebuilt in place by SetsRow.fillPage to the row's pager, reading the
 * item index from the Integer tag.
 */
package com.brivelia.player.controller;

import android.view.View;

class RowClickListener implements View.OnClickListener {
	final SetsRow row;

	RowClickListener(SetsRow setsRow) {
		row = setsRow;
	}

	@Override
	public void onClick(View view) {
		final int position = (Integer)view.getTag();
		row.owner.onItemClicked(position, view);
	}
}
