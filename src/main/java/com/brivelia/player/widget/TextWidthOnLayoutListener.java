/*
 * One-shot layout listener for FLAG_CHANNEL popups. Once the source text is laid out, it animates
 * the background over 500 ms to that text's width plus 105 scaled units.
 */
package com.brivelia.player.widget;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

import com.brivelia.dev.common.logging.ScreenFit;

class TextWidthOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final LoadingPop pop;
	
	TextWidthOnLayoutListener(LoadingPop pop){
		this.pop = pop;
	}

	@Override
	public void onGlobalLayout()
	{
		// Removed first so it runs once per registration.
		pop.mTxtSource.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int width =pop.mTxtSource.getWidth()+ScreenFit.scaleIntDefault(pop.mContext, 66+39);
		ObjectAnimator animator =
			ObjectAnimator.ofInt(pop.mViewWrapper, "width", new int[]
		{ width });
		animator.setDuration(500);
		animator.setStartDelay(0);
		animator.start();
	}
}
