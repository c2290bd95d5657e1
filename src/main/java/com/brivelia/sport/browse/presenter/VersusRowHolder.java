package com.brivelia.sport.browse.presenter;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.ai;
import android.support.v17.leanback.widget.bh;
import android.support.v17.leanback.widget.w;
import android.view.View;

/**
 * One versus row: its header, the grid of cards and the adapter that counts them.
 */
public class VersusRowHolder extends ai {

	public VersusRowHolder(View view, bh header, HorizontalGridView grid, w adapter) {
		super(view, header, grid, adapter);
	}

	public HorizontalGridView getGrid() {
		return a();
	}
}
