/*
 * When an animation ends, shows the owner's expand view if its menu item list is non-empty, and
 * always hides its focus view; the start and repeat callbacks do nothing.
 */
package com.brivelia.sport.browse.views;

import android.view.View;
import android.view.animation.Animation;

class SecondMenuAnimationListener implements Animation.AnimationListener{
	final SecondMenuTitleRG owner;

	SecondMenuAnimationListener(SecondMenuTitleRG owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		if (owner.menuItems != null && owner.menuItems.size() > 0) {
			owner.expandView.setVisibility(View.VISIBLE);
		}
		owner.focusView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
		
}
