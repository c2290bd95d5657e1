/*
 * A compound button whose text grows and turns fake-bold while focused, shrinks back when focus
 * leaves, and can add a drop shadow. When it is inflated from XML, the sizes, duration and toggles
 * come from the EnlargeButton styled attributes. Any value still zero is filled at attach time
 * from dimension defaults and a 150 ms duration. onFocusChanged is what drives applyFocusStyle.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.brivelia.autofitviews.AutoFitCompoundButton;
import com.brivelia.sport.R;
import com.brivelia.sport.Styleable;
import com.brivelia.sport.efferct.ViewAnimations;

public class EnlargeTextView extends AutoFitCompoundButton{

    /** 正常字号 */
    private float normalTextSize = 0;
    /** 放大聚焦字号 */
    private float focusTextSize = 0;
    /** 字号变化动画时间 */
    private int animDuration = 0;
    /** 是否设置字号变化 */
    private boolean enlargeEnabled = true;
    private boolean shadowEnabled = false;

    public EnlargeTextView(Context context) {
        this(context, null);
    }

    public EnlargeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    Styleable.EnlargeButton);
            // Attributes are read by index 0 to 5 in the EnlargeButton array order; a default of
            // zero here means the value is filled in at attach time.
            normalTextSize = typedArray.getDimension(0, 0);
            focusTextSize = typedArray.getDimension(1, 0);
            animDuration = typedArray.getInt(2, 0);
            enlargeEnabled = typedArray.getBoolean(3, true);
            shadowEnabled = typedArray.getBoolean(4, false);
            // Index 5 switches the parent class's auto-fit sizing; it stays on unless set to
            // false.
            this.setEnabledAutoFit(typedArray.getBoolean(5, true));
            typedArray.recycle();
        }
    }
    
    /**
     * Can be called directly to restyle without a real focus change; the size animation runs from
     * normalTextSize to focusTextSize on gain and back on loss.
     */
    public void applyFocusStyle(boolean gainFocus){
    	getPaint().setFakeBoldText(gainFocus);
    	if (enlargeEnabled) {
            ViewAnimations.animateTextSize(this, animDuration, normalTextSize,
            		 focusTextSize, gainFocus);
        }

        // The shadow appears only while focused and enabled; every other case clears it with a
        // zero-radius transparent layer, so an earlier shadow does not remain.
        if (gainFocus && shadowEnabled) {
            this.setShadowLayer(3, 0, 2, Color.BLACK);
        } else {
        	this.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }
    }
    @Override
    protected void onAttachedToWindow() {
        // Views created in code skip attribute parsing, and these zero checks still give them
        // usable sizes and a duration.
        if (normalTextSize == 0) {
        	normalTextSize = getResources().getDimension(
                    R.dimen.text_size_24);
        }
        if (focusTextSize == 0) {
        	focusTextSize = getResources().getDimension(
                    R.dimen.text_size_28);
        }
        if (animDuration == 0)
            animDuration = 150;
        // Each attach starts the text at the normal size, whatever size it had before.
        this.setTextSize(normalTextSize);
        super.onAttachedToWindow();
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        applyFocusStyle(gainFocus);
    }
    
    public void setTextNeedShader(boolean needshader){
        shadowEnabled=needshader;
    }
   
    public void setTextSizeEnlargeAble(boolean enlargeAble){
        enlargeEnabled=enlargeAble;
    }
}
