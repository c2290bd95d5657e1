/*
 * Orders pager child views so that non-decor views come before decor views, and views in the same
 * group sort by ascending position from their layout params.
 */
package com.brivelia.sport.widget;

import android.view.View;

import java.util.Comparator;

class ChildViewComparator implements Comparator<View>{

	public int compareChildViews(View view, View view2)
    {
      // Both views must carry VerticalViewPagerLayoutParams, or the cast throws
      // ClassCastException.
      VerticalViewPagerLayoutParams verticalviewpagerlayoutparams = (VerticalViewPagerLayoutParams)view.getLayoutParams();
      VerticalViewPagerLayoutParams verticalviewpagerlayoutparams1 = (VerticalViewPagerLayoutParams)view2.getLayoutParams();
      
      // A decor view compares as greater, so every decor view sorts after every page view.
      if(verticalviewpagerlayoutparams.isDecor != verticalviewpagerlayoutparams1.isDecor)
    	  return verticalviewpagerlayoutparams.isDecor ? 1 : -1;
      else
    	  return verticalviewpagerlayoutparams.position - verticalviewpagerlayoutparams1.position;
    }

	public int compare(View view, View view2)
    {
      return compareChildViews(view, view2);
    }
}
