/*
 * A ViewFlipper with an XML-read auto-fit flag and background, and with padding, minimum sizes and
 * layout params routed through ScreenFit. If the superclass detach throws anything, the error is
 * swallowed and flipping is stopped instead. Padding and layout params are adjusted on their first
 * call only.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.AutoFitView;
import com.brivelia.dev.common.logging.ScreenFit;

public class ViewFlipper extends android.widget.ViewFlipper implements AutoFitView {
    private boolean enabledAutoFit;
    private int layoutParamsApplied;
    private int paddingApplied;

    public ViewFlipper(Context context) {
        super(context);
        this.enabledAutoFit = true;
        this.paddingApplied = 0;
        this.layoutParamsApplied = 0;
    }

    public ViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.enabledAutoFit = true;
        this.paddingApplied = 0;
        this.layoutParamsApplied = 0;
        // The flag read from XML replaces the true assigned just above.
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        this.enabledAutoFit = ScreenFit.readAutoFitAttr(context, attrs);
        int resi = ScreenFit.readImgBackgroundAttr(context, attrs);
        // -1 means no background attribute.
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
    protected void onDetachedFromWindow() {
        // Any Throwable, Errors included, is caught. The rest of the superclass detach does not
        // run, and stopFlipping halts automatic advancing instead.
        try {
            super.onDetachedFromWindow();
        } catch (Throwable th) {
            stopFlipping();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        Drawable res = AppUtils.loadDrawable(getContext(), resid);
        // A null drawable leaves the background unchanged.
        if (res != null) {
            super.setBackgroundDrawable(res);
        }
    }

    public void setEnabledAutoFit(boolean enabledAutoFit) {
        this.enabledAutoFit = enabledAutoFit;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // After the first call the counter stays at 1 and params reach super unchanged.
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
        // This is one-time as well: a fresh flipper sends ScreenFit values, and later calls send
        // the raw ones.
        if (this.paddingApplied == 0) {
            super.setPadding(ScreenFit.scaleViewInt(this, left), ScreenFit.scaleIntForViewVertical(this, top), ScreenFit.scaleViewInt(this, right), ScreenFit.scaleIntForViewVertical(this, bottom));
            this.paddingApplied++;
            return;
        }
        super.setPadding(left, top, right, bottom);
    }
}
