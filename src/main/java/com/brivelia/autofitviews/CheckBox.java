/*
 * Wraps the platform check box so that sizes set on it pass through ScreenFit before reaching the
 * framework. The constructors that take attributes read the auto-fit flag and an optional
 * background image, then rescale the text size already applied. Padding and layout params are
 * scaled only on the first call to their setters. Minimum sizes, compound drawable padding and
 * text size are scaled on every call, and a ScreenFit font can override setTypeface.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.logging.AppUtils;

public class CheckBox extends android.widget.CheckBox implements AutoFitView {

	private boolean enabledAutoFit = true;
	/**
	 * Each counter stays 0 until its setter first scales input, then becomes 1; after that, values
	 * go to the framework as given, so a value read back from the view and set again is not scaled
	 * twice.
	 */
	private int paddingAdjusted = 0, layoutParamsAdjusted = 0;

	/**
	 * This constructor skips readAttributes, so enabledAutoFit keeps its default of true and the
	 * text size is left unscaled.
	 */
	public CheckBox(Context context) {
		super(context);
	}

	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public CheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs){

		// getTextSize() returns pixels, and passing them to the overridden setTextSize(float)
		// scales them once after an int cast, so 14.7 becomes 14 before scaling.
		setTextSize(getTextSize());

		enabledAutoFit = ScreenFit.readAutoFitAttr(context,  attrs);

		int imgBackgroundResId = ScreenFit.readImgBackgroundAttr(context, attrs);

		// A result of -1 means no image attribute was given; a null drawable leaves the current
		// background untouched.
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
	public void setCompoundDrawablePadding(int pad) {
		super.setCompoundDrawablePadding(ScreenFit.scaleIntForView(this, pad));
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
			super.setPadding(ScreenFit.scaleViewInt(this, left), ScreenFit.scaleIntForViewVertical(this, top), ScreenFit.scaleViewInt(this, right), ScreenFit.scaleIntForViewVertical(this, bottom));
			paddingAdjusted++;
		}else{
			super.setPadding(left, top, right, bottom);
		}
	}

	@Override
	public void setTextSize(float size) {
		// Unlike the platform method, this treats the value as pixels: it is truncated to int,
		// scaled, then passed on in pixels.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.scaleIntForView(this, (int) size));
	}

	@Override
	public void setTextSize(int unit, float size) {
		// The size is always treated as pixels, whatever unit is given
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void setTypeface(Typeface tf) {

		// A non-null ScreenFit font wins over tf, so tf is applied only when no such font is
		// found.
		Typeface face = ScreenFit.getFont(getContext().getApplicationContext());
		if(face != null){
			super.setTypeface(face);
		}else{
			super.setTypeface(tf);
		}
	}


}
