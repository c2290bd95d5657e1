package com.brivelia.sport.browse.fragments;

import android.view.View;

import com.brivelia.sport.browse.bean.MenuBaseBean;
import com.brivelia.sport.browse.views.OnItemChangeListener;

/**
 * A round checked in the round dialog: its matches load, and the schedule turns to its page.
 */
class RoundSelectListener implements OnItemChangeListener {
	final BrowseMainFragment fragment;

	RoundSelectListener(BrowseMainFragment f) {
		this.fragment = f;
	}

	@Override
	public void onItemChanged(int position, View view, boolean hasFocus) {
		fragment.roundIndex = position;
		fragment.secondMenu = ((MenuBaseBean) view.getTag()).getTitle();
		fragment.loadContent();
		// The dialog is still being built when it checks its first round.
		if (fragment.roundDialog != null && fragment.roundDialog.isShowing()) {
			fragment.roundDialog.dismiss();
		}
	}
}
