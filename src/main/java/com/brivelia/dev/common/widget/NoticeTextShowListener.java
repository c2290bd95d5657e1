/*
 * Makes mImgRectangle3 visible as its animator starts. When the animator ends, it posts message 2
 * so the handler calls showText. With zero delay, that step runs on a later pass of the looper,
 * not inside the animator callback.
 */
package com.brivelia.dev.common.widget;

import android.animation.Animator;
import android.view.View;

class NoticeTextShowListener implements Animator.AnimatorListener {
	final NoticePop owner;

	NoticeTextShowListener(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		owner.mHandler.sendEmptyMessageDelayed(2, 0);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		owner.mImgRectangle3.setVisibility(View.VISIBLE);
	}
}
