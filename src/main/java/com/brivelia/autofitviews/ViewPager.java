/*
 * A support-library ViewPager carrying the auto-fit setters. Background resources load through
 * AppUtils, and padding, minimum sizes and layout params go through ScreenFit, with padding and
 * layout params adjusted only on their first call. No constructor reads XML attributes, so neither
 * an auto-fit flag nor a background comes from the layout file.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;

public class ViewPager extends android.support.v4.view.ViewPager implements AutoFitView {
    /**
     * No constructor assigns it, so it is false until setEnabledAutoFit is called.
     */
    private boolean enabledAutoFit;
    /**
     * Starts at 0 by default and becomes 1 after the first adjusted call.
     */
    private int layoutParamsApplied;
    private int paddingApplied;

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

    public void setEnabledAutoFit(boolean enabledAutoFit) {
        this.enabledAutoFit = enabledAutoFit;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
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
        if (this.paddingApplied == 0) {
            super.setPadding(ScreenFit.scaleViewInt(this, left), ScreenFit.scaleIntForViewVertical(this, top), ScreenFit.scaleViewInt(this, right), ScreenFit.scaleIntForViewVertical(this, bottom));
            this.paddingApplied++;
            return;
        }
        super.setPadding(left, top, right, bottom);
    }

    protected ViewPager() {
        // Passes a null Context to the superclass constructor.
        super(null);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        // Only the superclass handles attrs, and enabledAutoFit is not read from them.
        super(context, attrs);
    }
}
