package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;

/**
 * Frame layout whose padding, minimum sizes and first layout params are rescaled through ScreenFit.
 */
public class FrameLayout extends android.widget.FrameLayout implements AutoFitView {

	private boolean enabledAutoFit = true;
	private int paddingAdjusted = 0, layoutParamsAdjusted = 0;

	public FrameLayout(Context context) {
		super(context);
	}

	public FrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public FrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		enabledAutoFit = ScreenFit.readAutoFitAttr(context, attrs);
		int imgBackgroundResId = ScreenFit.readImgBackgroundAttr(context, attrs);
		// -1 means the attribute is absent.
		if (imgBackgroundResId != -1) {
			Drawable background = AppUtils.loadDrawable(context, imgBackgroundResId);
			if (background != null) {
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
		// A null load leaves the current background in place.
		if (background != null) {
			super.setBackgroundDrawable(background);
		}
	}

	public void setEnabledAutoFit(boolean enable) {
		enabledAutoFit = enable;
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// Only the first call is scaled, so later params must already be in pixels.
		if (layoutParamsAdjusted == 0) {
			super.setLayoutParams(ScreenFit.scaleLayoutParams(this, params));
			layoutParamsAdjusted++;
		} else {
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
		if (paddingAdjusted == 0) {
			super.setPadding(ScreenFit.scaleViewInt(this, left), ScreenFit.scaleIntForViewVertical(this, top), ScreenFit.scaleViewInt(this, right), ScreenFit.scaleIntForViewVertical(this, bottom));
			paddingAdjusted++;
		} else {
			super.setPadding(left, top, right, bottom);
		}
	}
}
