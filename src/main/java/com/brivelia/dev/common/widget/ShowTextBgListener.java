package com.brivelia.dev.common.widget;

import android.animation.Animator;
import android.view.View;

class ShowTextBgListener implements Animator.AnimatorListener {
	final NoticePop owner;

	ShowTextBgListener(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		// The second bar becomes visible when its animation starts.
		owner.mImgRectangle2.setVisibility(View.VISIBLE);
	}
}
