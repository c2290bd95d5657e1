/*
 * Layout parameters for pager children: a decor flag and gravity, plus the page position, child
 * index, size factor and offset used by the pager.
 */
package com.brivelia.sport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class VerticalViewPagerLayoutParams extends android.view.ViewGroup.LayoutParams
{

	public VerticalViewPagerLayoutParams()
	{
		// Both width and height are -1, which is MATCH_PARENT.
		super(-1, -1);
	      widthFactor = 0.0F;
	      offset = 0.0F;
	}

	public VerticalViewPagerLayoutParams(Context context, AttributeSet attributeset)
	{
		 super(context, attributeset);
	     widthFactor = 0.0F;
	     offset = 0.0F;
	     TypedArray array = context.obtainStyledAttributes(attributeset, VerticalViewPager.LAYOUT_ATTRS);
	     // Reads the first entry of LAYOUT_ATTRS as gravity and falls back to 48 (Gravity.TOP)
	     // when it is absent.
	     gravity = array.getInteger(0, 48);
	     // The TypedArray must be recycled after reading and must not be used afterwards.
	     array.recycle();
	}

	boolean needsMeasure;
	public boolean isDecor;
    public int gravity;
    int position;
    int childIndex;
    float widthFactor;
    float offset;
}
