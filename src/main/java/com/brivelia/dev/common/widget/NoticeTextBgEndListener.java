/*
 * Posts message 1 when a view animation ends, so the handler shows the text background once this
 * animation has finished.
 */
package com.brivelia.dev.common.widget;

import android.view.animation.Animation;

class NoticeTextBgEndListener implements Animation.AnimationListener {
	final NoticePop owner;

	NoticeTextBgEndListener(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		owner.mHandler.sendEmptyMessage(1);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
