/*
 * An EditText that runs its sizes through ScreenFit before handing them to the platform. Text
 * size, compound padding and minimum sizes go through on every call, while layout params and
 * padding go through only on the first call. The inflating constructors call initAttributes, which
 * rescales the inflated text size and reads the auto-fit flag and an optional background from XML.
 * setTypeface prefers an app-wide font from ScreenFit.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;

public class AutoFitEditText extends EditText implements AutoFitView {

	/**
	 * Defaults to true, so views built with the one-argument constructor keep auto-fit on unless
	 * setEnabledAutoFit is called.
	 */
	private boolean enabledAutoFit = true;


	public AutoFitEditText(Context context) {
		super(context);
	}

	public AutoFitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public AutoFitEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// getTextSize returns pixels, and the one-argument override scales them and sets the
		// result as pixels, so the size from XML or style is scaled once here.
		this.setTextSize(getTextSize());
		enabledAutoFit = ScreenFit.readAutoFitAttr(context, attrs);
		int resource_id = ScreenFit.readImgBackgroundAttr(context, attrs);
		// -1 is treated as no background attribute, and a drawable that fails to load leaves the
		// default background.
		if(resource_id != -1) {
			Drawable drawable = AppUtils.loadDrawable(context, resource_id);
			if(drawable != null) {
				super.setBackgroundDrawable(drawable);
			}
		}
	}
	
	@Override
	public boolean getEnabledAutoFit() {
		return enabledAutoFit;
	}

	@Override
	public void setBackgroundResource(int resource) {
		// The platform's resource lookup is never used, and a null drawable leaves the current
		// background unchanged.
		Drawable drawable = AppUtils.loadDrawable(getContext(), resource);
		if(drawable != null) {
			super.setBackgroundDrawable(drawable);
		}
	}

	@Override
	public void setCompoundDrawablePadding(int pad) {
		super.setCompoundDrawablePadding(ScreenFit.scaleIntForView(this, pad));
	}

	public void setEnabledAutoFit(boolean enabledAutoFit) {
		this.enabledAutoFit = enabledAutoFit;
	}

	// Only the first layout params are scaled; later ones are applied unchanged.
	private int layoutCounter = 0;
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// Counting stops at one, so params read back with getLayoutParams and set again are not
		// run through scaleLayoutParams a second time.
		if (layoutCounter == 0) {
			ViewGroup.LayoutParams layoutParams = ScreenFit.scaleLayoutParams(this, params);
			super.setLayoutParams(layoutParams);
			++layoutCounter;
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

	// Only the first padding is scaled; later ones are applied unchanged.
	private int paddingCounter = 0;
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		if (paddingCounter == 0) {
			super.setPadding(ScreenFit.scaleViewInt(this, left),
					ScreenFit.scaleIntForViewVertical(this, top),
					ScreenFit.scaleViewInt(this, right),
					ScreenFit.scaleIntForViewVertical(this, bottom));
			++paddingCounter;
		} else {
			super.setPadding(left, top, right, bottom);
		}
	}

	@Override
	public void setTextSize(float size) {
		// The float is cast to int before scaling, so 20.7 is passed as 20.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.scaleIntForView(this, (int)size));
	}

	@Override
	public void setTextSize(int unit, float size) {
		// The unit argument is ignored, and the size is set as pixels without scaling.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void setTypeface(Typeface tf) {
		// A font from ScreenFit wins over tf, which is used only when that lookup returns null.
		Typeface font = ScreenFit.getFont(getContext().getApplicationContext());
		if(font != null) {
			super.setTypeface(font);
		} else {
			super.setTypeface(tf);
		}
	}

}
