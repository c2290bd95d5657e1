/*
 * A DigitalClock with the same ScreenFit handling as the other auto-fit views, plus two additions.
 * The XML constructor re-applies the inflated text size through its own setTextSize, and
 * setTypeface prefers the font ScreenFit.getFont returns for the application context. Horizontal
 * sizes use ScreenFit.scaleViewInt and vertical ones use scaleIntForViewVertical. The one-argument
 * constructor reads no attributes, so auto-fit stays enabled.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.DigitalClock;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;

public class AutoFitDigitalClock extends DigitalClock implements AutoFitView {
    private boolean enabledAutoFit;
    private int layoutParamsApplied;
    private int paddingApplied;

    public AutoFitDigitalClock(Context context) {
        super(context);
        this.enabledAutoFit = true;
        this.paddingApplied = 0;
        this.layoutParamsApplied = 0;
    }

    public AutoFitDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.enabledAutoFit = true;
        this.paddingApplied = 0;
        this.layoutParamsApplied = 0;
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // getTextSize is not overridden here, so this reads the raw pixel size from XML and feeds
        // it through setTextSize(float). It runs before the flag is read, while enabledAutoFit is
        // still true.
        setTextSize(getTextSize());
        this.enabledAutoFit = ScreenFit.readAutoFitAttr(context, attrs);
        int resi = ScreenFit.readImgBackgroundAttr(context, attrs);
        if (resi != -1) {
            Drawable res = AppUtils.loadDrawable(context, resi);
            if (res != null) {
                super.setBackgroundDrawable(res);
            }
        }
    }

    @Override
    public boolean getEnabledAutoFit() {
        return this.enabledAutoFit;
    }

    @Override
    public void setBackgroundResource(int resid) {
        Drawable res = AppUtils.loadDrawable(getContext(), resid);
        if (res != null) {
            super.setBackgroundDrawable(res);
        }
    }

    @Override
    public void setCompoundDrawablePadding(int pad) {
        super.setCompoundDrawablePadding(ScreenFit.scaleIntForView(this, pad));
    }

    public void setEnabledAutoFit(boolean enabledAutoFit) {
        this.enabledAutoFit = enabledAutoFit;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Only the first call is adjusted. The counter then stays at 1 and later params reach
        // super unchanged.
        if (this.layoutParamsApplied == 0) {
            super.setLayoutParams(ScreenFit.scaleLayoutParams(this, params));
            this.layoutParamsApplied++;
            return;
        }
        super.setLayoutParams(params);
    }

    @Override
    public void setMinimumHeight(int min) {
        super.setMinimumHeight(ScreenFit.scaleIntForViewVertical(this, min));
    }

    @Override
    public void setMinimumWidth(int min) {
        super.setMinimumWidth(ScreenFit.scaleViewInt(this, min));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The same one-time rule as layout params applies: a second setPadding applies its values
        // as given.
        if (this.paddingApplied == 0) {
            super.setPadding(ScreenFit.scaleViewInt(this, left), ScreenFit.scaleIntForViewVertical(this, top), ScreenFit.scaleViewInt(this, right), ScreenFit.scaleIntForViewVertical(this, bottom));
            this.paddingApplied++;
            return;
        }
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setTextSize(float size) {
        // The size is truncated to int before ScreenFit.scaleIntForView, so 15.75 px enters as 15.
        // The result is applied in pixels by the override below.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.scaleIntForView(this, (int) size));
    }

    // Sizes are always applied in pixels, whatever unit is passed.
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTypeface(Typeface t) {
        // A non-null ScreenFit font always replaces the argument; t only applies when getFont
        // returns null.
        Typeface tf = ScreenFit.getFont(getContext().getApplicationContext());
        if (tf != null) {
            super.setTypeface(tf);
        } else {
            super.setTypeface(t);
        }
    }
}
