/*
 * Redirects upward focus from the block list to the title's focusable view, moving the focus frame
 * onto its checkbox; in every other case a returns null.
 */
package com.brivelia.sport.main.frag;

import android.view.View;

import com.brivelia.sport.efferct.ViewAnimations;
import com.brivelia.sport.main.views.HideScoreView;

/**
* 类名：FocusSearchListener
*/
class FocusSearchListener implements android.support.v17.leanback.widget.g {

	final MainFrag frag;

	FocusSearchListener(MainFrag frag) {
		this.frag = frag;
	}

	@Override
	public View a(View focused, int direction) {
		if (direction == View.FOCUS_UP && frag.blockList.hasFocus()) {
			HideScoreView view = frag.titleView.getFocusableView();
			if (view != null) {
				// Animates the focus image to the checkbox location with border width 20 over 250
				// ms before the view is returned.
				ViewAnimations.moveAndResize(frag.focusImage, view.getCheckBox(), frag.titleView.getCheckBoxLocation(), 20, 250);
				return view;
			}
		}
		return null;
	}

}
