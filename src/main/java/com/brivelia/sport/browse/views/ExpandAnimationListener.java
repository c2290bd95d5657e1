package com.brivelia.sport.browse.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the expand fade-in ends, the collapsed marker stays hidden and the focus frame shows again
 * if the group still holds focus.
 */
class ExpandAnimationListener implements Animation.AnimationListener {
	final SecondMenuTitleRG owner;

	ExpandAnimationListener(SecondMenuTitleRG owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.expandView.setVisibility(View.INVISIBLE);
		if (owner.hasFocus()) {
			owner.focusView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
