/*
 * A CompoundButton that passes ScreenFit-adjusted values to the platform for padding, layout
 * params, minimum sizes, drawable padding, line spacing and text size. Before that, the XML
 * constructor reads an auto-fit flag and an optional background. Padding and layout params are
 * adjusted only on their first call. Text sizes always reach super in pixels, and getTextSize
 * divides the stored size by ScreenFit.getLongSideScale.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;

public class AutoFitCompoundButton extends CompoundButton implements AutoFitView {
    private boolean enabledAutoFit;
    private int layoutParamsApplied;
    private int paddingApplied;

    public AutoFitCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These fields are set only after super returns, so any override reached from the
        // superclass constructor sees false and 0. Resetting the counters here also keeps such
        // early calls from using up the one adjusted call.
        this.enabledAutoFit = true;
        this.paddingApplied = 0;
        this.layoutParamsApplied = 0;
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        this.enabledAutoFit = ScreenFit.readAutoFitAttr(context, attrs);
        int resi = ScreenFit.readImgBackgroundAttr(context, attrs);
        // -1 means no background attribute. The drawable is set on super directly, which bypasses
        // setBackgroundResource below.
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
    public float getTextSize() {
        // With a long-side scale of 2, a stored 30 px reads back as 15.
        return super.getTextSize() / ScreenFit.getLongSideScale(getContext());
    }

    @Override
    public void setBackgroundResource(int resid) {
        Drawable res = AppUtils.loadDrawable(getContext(), resid);
        // When AppUtils yields null, the old background stays because super.setBackgroundResource
        // is never called.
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
        // Later calls reach super as given, so params handed back after editing are not adjusted a
        // second time.
        if (this.layoutParamsApplied == 0) {
            super.setLayoutParams(ScreenFit.scaleLayoutParams(this, params));
            this.layoutParamsApplied++;
            return;
        }
        super.setLayoutParams(params);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // add is truncated to int first, so 2.7f becomes 2; mult is passed through untouched.
        super.setLineSpacing(ScreenFit.scaleIntByMin(getContext(), (int) add), mult);
    }

    @Override
    public void setMinimumHeight(int min) {
        super.setMinimumHeight(ScreenFit.scaleIntForView(this, min));
    }

    @Override
    public void setMinimumWidth(int min) {
        super.setMinimumWidth(ScreenFit.scaleIntForView(this, min));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (this.paddingApplied == 0) {
            super.setPadding(ScreenFit.scaleViewInt(this, left), ScreenFit.scaleIntForViewVertical(this, top), ScreenFit.scaleViewInt(this, right), ScreenFit.scaleIntForViewVertical(this, bottom));
            this.paddingApplied++;
            return;
        }
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.scaleFloatForView(this, size));
    }

    // Sizes are always applied in pixels, whatever unit is passed.
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
