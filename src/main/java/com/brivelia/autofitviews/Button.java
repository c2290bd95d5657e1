package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;

/**
 * Text sizes, padding, minimum sizes and the first layout params are rescaled through ScreenFit;
 * the compound drawables may come from the auto_drawable attributes.
 */
public class Button extends android.widget.Button implements AutoFitView {

	private boolean enabledAutoFit = true;
	private int paddingAdjusted = 0, layoutParamsAdjusted = 0;

	public Button(Context context) {
		super(context);
	}

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// getTextSize() is already in pixels from XML, so passing it through setTextSize(float)
		// scales it once.
		setTextSize(getTextSize());
		enabledAutoFit = ScreenFit.readAutoFitAttr(context, attrs);
		int imgBackgroundResId = ScreenFit.readImgBackgroundAttr(context, attrs);
		// -1 means the attribute is absent.
		if (imgBackgroundResId != -1) {
			Drawable background = AppUtils.loadDrawable(context, imgBackgroundResId);
			if (background != null) {
				super.setBackgroundDrawable(background);
			}
		}
		// Left, top, right and bottom drawables; -1 leaves that side empty.
		int[] ids = ScreenFit.readDrawableAttrs(context, attrs);
		Drawable[] drawables = new Drawable[4];
		boolean any = false;
		for (int i = 0; i < 4; i++) {
			if (ids[i] != -1) {
				drawables[i] = AppUtils.loadDrawable(context, ids[i]);
				any |= drawables[i] != null;
			}
		}
		if (any) {
			setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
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

	@Override
	public void setCompoundDrawablePadding(int pad) {
		super.setCompoundDrawablePadding(ScreenFit.scaleIntForView(this, pad));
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

	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.scaleIntForView(this, (int) size));
	}

	@Override
	public void setTextSize(int unit, float size) {
		// The size is always treated as pixels, whatever unit is given
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void setTypeface(Typeface tf) {
		// A non-null font from ScreenFit always wins, and tf is used only as the fallback.
		Typeface face = ScreenFit.getFont(getContext().getApplicationContext());
		super.setTypeface(face != null ? face : tf);
	}
}
