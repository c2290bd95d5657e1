/*
 * Forwards both change and invalidation notifications from an observed data set to the pager's
 * dataSetChanged, treating the two the same way.
 */
package com.brivelia.sport.widget;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver{

	  final VerticalViewPager pager;
	  
	  PagerDataSetObserver(VerticalViewPager paramVerticalViewPager)
	  {
	    this.pager = paramVerticalViewPager;
	  }

	  public void onChanged()
	  {
	    pager.dataSetChanged();
	  }

	  public void onInvalidated()
	  {
	    pager.dataSetChanged();
	  }
}
