/*
 * Extends the platform list view so that padding, layout params, minimum sizes and divider height
 * set on it pass through ScreenFit scaling. Attribute-taking constructors read the auto-fit flag
 * and an optional background image. Padding and layout params are scaled only on their first
 * setter call. Minimum sizes and divider height are scaled on every call.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.logging.AppUtils;

public class ListView extends android.widget.ListView implements AutoFitView {

	private boolean enabledAutoFit = true;
	private int paddingAdjusted = 0, layoutParamsAdjusted = 0;

	/**
	 * Without attributes, readAttributes is skipped, so auto-fit stays enabled and the background
	 * is left as the framework set it.
	 */
	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs){

		enabledAutoFit = ScreenFit.readAutoFitAttr(context,  attrs);

		int imgBackgroundResId = ScreenFit.readImgBackgroundAttr(context, attrs);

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

	@Override
	public void setDividerHeight(int height) {
		// Divider height is scaled with the vertical helper on every call; no counter guards it,
		// so re-applying the current height scales it again.
		super.setDividerHeight(ScreenFit.scaleIntForViewVertical(this, height));
	}

	public void setEnabledAutoFit(boolean enable) {
		enabledAutoFit = enable;
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {

		// The first call scales params and bumps the counter to 1; later calls pass params through
		// untouched.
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

		// Horizontal edges use scaleViewInt and vertical edges use scaleIntForViewVertical; later
		// calls keep the raw values.
		if(paddingAdjusted == 0){
			super.setPadding(ScreenFit.scaleViewInt(this, left), ScreenFit.scaleIntForViewVertical(this, top), ScreenFit.scaleViewInt(this, right), ScreenFit.scaleIntForViewVertical(this, bottom));
			paddingAdjusted++;
		}else{
			super.setPadding(left, top, right, bottom);
		}
	}


}
