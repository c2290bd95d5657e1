/*
 * Extends the platform gallery so that padding, layout params and minimum sizes set on it pass
 * through ScreenFit scaling. The constructors that take attributes read the auto-fit flag and an
 * optional background image. Padding and layout params are scaled only on the first call to their
 * setters, tracked by per-instance counters. Minimum height and width are scaled on every call.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.logging.AppUtils;

public class Gallery extends android.widget.Gallery implements AutoFitView {

	private boolean enabledAutoFit = true;
	/**
	 * Each counter is 0 until the first padding or layout-params call scales its input, then 1;
	 * after that, values pass through unscaled.
	 */
	private int paddingAdjusted = 0, layoutParamsAdjusted = 0;

	public Gallery(Context context) {
		super(context);
	}

	public Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public Gallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs){

		enabledAutoFit = ScreenFit.readAutoFitAttr(context,  attrs);

		int imgBackgroundResId = ScreenFit.readImgBackgroundAttr(context, attrs);

		// A result of -1 means no background attribute was given; if the drawable fails to load,
		// the background stays as it was.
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

		if(paddingAdjusted == 0){
			// Left and right go through scaleViewInt, and top and bottom through the vertical
			// helper, each on this first call only.
			super.setPadding(ScreenFit.scaleViewInt(this, left), ScreenFit.scaleIntForViewVertical(this, top), ScreenFit.scaleViewInt(this, right), ScreenFit.scaleIntForViewVertical(this, bottom));
			paddingAdjusted++;
		}else{
			super.setPadding(left, top, right, bottom);
		}
	}


}
