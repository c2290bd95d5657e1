/*
 * One-shot layout listener that PopHandler adds when the source text changes. It resizes the popup
 * background at once to fit the wider of the two texts.
 */
package com.brivelia.player.widget;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

import com.brivelia.dev.common.logging.ScreenFit;

class WidthOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final PopHandler popHandler;
	
	WidthOnLayoutListener(PopHandler ph){
		this.popHandler = ph;
	}
	
	@Override
	public void onGlobalLayout()
	{
		popHandler.pop.mTxtSource.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// Measures the strings with each view's paint rather than reading view widths. Example:
		// speed 80 px and source 120 px give 120 plus 105 scaled units.
		float width =Math.max(popHandler.pop.mTxtSpeed.getPaint().measureText(popHandler.pop.mTxtSpeed.getText().toString()),popHandler.pop.mTxtSource.getPaint().measureText(popHandler.pop.mTxtSource.getText().toString()));
		width+=ScreenFit.scaleIntDefault(popHandler.pop.mContext, 66+39);
		// Truncated to int for the integer width property, then applied with zero duration.
		ObjectAnimator animator =ObjectAnimator.ofInt(popHandler.pop.mViewWrapper, "width", new int[]{(int) width});
		animator.setDuration(0);
		animator.setStartDelay(0);
		animator.start();
	}
}
