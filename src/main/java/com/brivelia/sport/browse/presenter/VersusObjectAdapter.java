package com.brivelia.sport.browse.presenter;

import android.support.v17.leanback.widget.ak;

import java.util.List;

/**
 * The items of one versus row.
 */
public class VersusObjectAdapter extends ak {
	private List items;

	public VersusObjectAdapter(List items) {
		this.items = items;
	}

	@Override
	public int a() {
		return items.size();
	}

	@Override
	public Object a(int position) {
		return items.get(position);
	}
}
