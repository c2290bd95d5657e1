/*
 * Keeps ViewAnimations.animating in step with an animator it listens to: true on start or repeat,
 * false on end or cancel, so isAnimating reflects the last event received.
 */
package com.brivelia.sport.efferct;

import android.animation.Animator;

final class AnimationFlagListener implements Animator.AnimatorListener{
	@Override
	public void onAnimationCancel(Animator arg0) {
		ViewAnimations.animating = false;
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		ViewAnimations.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
		ViewAnimations.animating = true;
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		ViewAnimations.animating = true;
	}
}
