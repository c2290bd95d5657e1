/*
 * Watches the grow animation that MyScrollView runs when an item gains focus. At the start it
 * forces a relayout and redraw and reports onGainFocus. At the end it shrinks the item back if
 * focus has already moved away, then reports onGainFocusEnd.
 */
package com.brivelia.sport.browse.topic;

import android.animation.Animator;
import android.view.View;

class FocusAnimatorListener implements Animator.AnimatorListener {

	final MyScrollView scrollView;
	final View item;

	FocusAnimatorListener(MyScrollView scrollView, View item) {
		this.scrollView = scrollView;
		this.item = item;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		if (!item.isFocused()) {
			scrollView.animateFocusLoss(item);
		}
		if (scrollView.focusListener != null) {
			scrollView.focusListener.onGainFocusEnd(item);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
		scrollView.requestLayout();
		scrollView.invalidate();
		if (scrollView.focusListener != null) {
			scrollView.focusListener.onGainFocus(item);
		}
	}

}
