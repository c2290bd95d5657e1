/*
 * When a view animation ends, posts dismiss message 7 to the owner's handler, so the dismissal
 * runs as its own message after the animation.
 */
package com.brivelia.dev.common.widget;

import android.view.animation.Animation;

class NoticeDismissListener implements Animation.AnimationListener {
	final NoticePop owner;

	NoticeDismissListener(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		owner.mHandler.sendEmptyMessage(7);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}
}
