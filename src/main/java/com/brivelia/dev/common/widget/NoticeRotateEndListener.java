/*
 * Posts message 9 when its animator ends, so the handler starts the ring rotation again every time
 * it finishes.
 */
package com.brivelia.dev.common.widget;

import android.animation.Animator;

class NoticeRotateEndListener implements Animator.AnimatorListener {
	final NoticePop owner;

	NoticeRotateEndListener(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		// Animator calls onAnimationEnd after a cancel too, so cancelling also reposts 9.
		owner.mHandler.sendEmptyMessage(9);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationStart(Animator arg0) {
	}
}
