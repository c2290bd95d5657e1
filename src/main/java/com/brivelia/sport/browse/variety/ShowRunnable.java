/*
 * Runs on the item view's handler once the focus delay has passed. It moves the show-time image,
 * left panel and logo back to their saved layout positions at full scale over 400 ms, and fades
 * the item to full opacity.
 */
package com.brivelia.sport.browse.variety;

import com.brivelia.sport.efferct.ViewAnimations;

class ShowRunnable implements Runnable {
	final ShowTimerTask task;

	ShowRunnable(ShowTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ViewAnimations.animateVariety(task.owner.showTimeView, 400,
				VarietyItemView.showTimeX,
				VarietyItemView.showTimeY,
				1.0F, 1.0F);
		ViewAnimations.animateVariety(task.owner.leftView, 400,
				VarietyItemView.leftX,
				VarietyItemView.leftY, 1.0F, 1.0F);
		ViewAnimations.animateMoveXY(task.owner.logoView,
                VarietyItemView.logoX,
                VarietyItemView.logoY, 400);
		ViewAnimations.fadeTo(task.owner, 1.0F, 400);
	}
}
