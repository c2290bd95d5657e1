package com.brivelia.player.widget;

import android.animation.Animator;

/**
 * Scales the host to its focus scale when the border move ends. Start, repeat and cancel do
 * nothing.
 */
class FocusAnimListener implements Animator.AnimatorListener {

	private final FrameLayout host;

	FocusAnimListener(FrameLayout fl) {
		this.host = fl;
	}

	@Override
	public void onAnimationStart(Animator animation) {}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		host.animate().scaleX(host.getFocusScale()).scaleY(host.getFocusScale())
				.setDuration(host.getScaleAnimationDuration()).start();
	}

	@Override
	public void onAnimationCancel(Animator animation) {}

}
