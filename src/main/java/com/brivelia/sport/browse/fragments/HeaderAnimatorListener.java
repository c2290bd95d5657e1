/*
 * Reports header animation state to the fragment's notifyWonderfulZOrder: true when an animation
 * starts, and false when it ends or is cancelled, so either outcome restores the false state.
 */
package com.brivelia.sport.browse.fragments;

import android.animation.Animator;

class HeaderAnimatorListener implements Animator.AnimatorListener {
	final BrowseBaseFragment fragment;

	HeaderAnimatorListener(BrowseBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		fragment.notifyWonderfulZOrder(false);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		fragment.notifyWonderfulZOrder(false);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
		fragment.notifyWonderfulZOrder(true);
	}
}
