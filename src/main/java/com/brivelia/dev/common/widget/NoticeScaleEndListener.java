/*
 * Posts message 8 when a view animation ends, so the handler calls showRoundByScale as the next
 * notice step.
 */
package com.brivelia.dev.common.widget;

import android.view.animation.Animation;

class NoticeScaleEndListener implements Animation.AnimationListener {
	final NoticePop owner;

	NoticeScaleEndListener(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		owner.mHandler.sendEmptyMessage(8);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
