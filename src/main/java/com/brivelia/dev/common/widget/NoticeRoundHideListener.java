/*
 * Posts message 5 when its animator ends, so the handler's hideRound step follows it. A cancelled
 * animator also reaches onAnimationEnd and posts the message.
 */
package com.brivelia.dev.common.widget;

import android.animation.Animator;

class NoticeRoundHideListener implements Animator.AnimatorListener {
	final NoticePop owner;

	NoticeRoundHideListener(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		owner.mHandler.sendEmptyMessage(5);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationStart(Animator arg0) {
	}
}
