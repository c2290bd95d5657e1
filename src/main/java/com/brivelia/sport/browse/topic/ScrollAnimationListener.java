/*
 * Tells the scroll view's listener which page index this listener was built with, once a scroll
 * animation finishes.
 */
package com.brivelia.sport.browse.topic;

import android.animation.Animator;

class ScrollAnimationListener implements Animator.AnimatorListener {

	final MyScrollView scrollView;
	final int index;

	ScrollAnimationListener(MyScrollView view, int i) {
		scrollView = view;
		index = i;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// A cancelled scroll reports the same index as a finished one, so the listener hears the
		// target page either way. The null check covers a scroll view with no listener set.
		if (scrollView.scrollListener!=null)
			scrollView.scrollListener.onPageSelected(index);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (scrollView.scrollListener!=null)
			scrollView.scrollListener.onPageSelected(index);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
