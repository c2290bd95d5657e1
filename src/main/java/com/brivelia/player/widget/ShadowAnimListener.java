/*
 * Animator callbacks for FrameLayout. They raise the host above its siblings when an animation
 * starts and show its shadow when it ends; repeat and cancel do nothing.
 */
package com.brivelia.player.widget;

import android.animation.Animator;

class ShadowAnimListener implements Animator.AnimatorListener{

	private final FrameLayout host;

	ShadowAnimListener(FrameLayout fl){
		this.host = fl;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		host.bringToFront();
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		host.setShadowShown(true);
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}

}
