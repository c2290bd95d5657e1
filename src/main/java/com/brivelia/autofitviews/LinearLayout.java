/*
 * Extends the platform linear layout so that padding, layout params and minimum sizes go through
 * ScreenFit scaling. Attribute-taking constructors read the auto-fit flag and an optional
 * background image. Padding and setLayoutParams scale only their first call. setAutoLayoutParams
 * scales on every call and then makes setLayoutParams pass values through unscaled.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.logging.AppUtils;

public class LinearLayout extends android.widget.LinearLayout implements AutoFitView {

	private boolean enabledAutoFit = true;
	private int paddingAdjusted = 0, layoutParamsAdjusted = 0;

	public LinearLayout(Context context) {
		super(context);
	}

	public LinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public LinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs){

		enabledAutoFit = ScreenFit.readAutoFitAttr(context,  attrs);

		int imgBackgroundResId = ScreenFit.readImgBackgroundAttr(context, attrs);

		// A result of -1 means no image attribute; a drawable that fails to load is ignored.
		if(imgBackgroundResId != -1){
			Drawable background = AppUtils.loadDrawable(context, imgBackgroundResId);
			if(background != null){
				super.setBackgroundDrawable(background);
			}
		}
	}

	@Override
	public boolean getEnabledAutoFit() {
		return enabledAutoFit;
	}

	/**
	 * This scales params on every call, even after setLayoutParams() has already scaled once,
	 * because it calls super directly and bypasses the counter check.
	 */
	public void setAutoLayoutParams(ViewGroup.LayoutParams params){
		layoutParamsAdjusted = 1; // Later setLayoutParams() calls pass params through unscaled
		super.setLayoutParams(ScreenFit.scaleLayoutParams(this, params));
	}

	@Override
	public void setBackgroundResource(int resid) {
		Drawable background = AppUtils.loadDrawable(getContext(), resid);
		if(background != null){
			super.setBackgroundDrawable(background);
		}
	}

	public void setEnabledAutoFit(boolean enable) {
		enabledAutoFit = enable;
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {

		if(layoutParamsAdjusted == 0){
			super.setLayoutParams(ScreenFit.scaleLayoutParams(this, params));
			layoutParamsAdjusted++;
		}else{
			super.setLayoutParams(params);
		}
	}

	@Override
	public void setMinimumHeight(int minHeight) {
		super.setMinimumHeight(ScreenFit.scaleIntForViewVertical(this, minHeight));
	}

	@Override
	public void setMinimumWidth(int minWidth) {
		super.setMinimumWidth(ScreenFit.scaleViewInt(this, minWidth));
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {

		// The padding counter is separate from the layout-params counter, so each setter gets its
		// own single scaled call.
		if(paddingAdjusted == 0){
			super.setPadding(ScreenFit.scaleViewInt(this, left), ScreenFit.scaleIntForViewVertical(this, top), ScreenFit.scaleViewInt(this, right), ScreenFit.scaleIntForViewVertical(this, bottom));
			paddingAdjusted++;
		}else{
			super.setPadding(left, top, right, bottom);
		}
	}

}
