/*
 * Parcel creator callbacks for VerticalViewPager.SavedState. createFromParcel builds a state from
 * the parcel using the given class loader. newArray allocates an array of the requested length
 * whose entries are null. Both interface methods only delegate to the named helpers.
 */
package com.brivelia.sport.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState>{

	  public VerticalViewPager.SavedState createSavedState(Parcel paramParcel, ClassLoader paramClassLoader)
	  {
	    return new VerticalViewPager.SavedState(paramParcel, paramClassLoader);
	  }

	  public VerticalViewPager.SavedState[] newSavedStateArray(int paramInt)
	  {
	    return new VerticalViewPager.SavedState[paramInt];
	  }

	  public VerticalViewPager.SavedState createFromParcel(Parcel paramParcel, ClassLoader paramClassLoader)
	  {
	    return createSavedState(paramParcel, paramClassLoader);
	  }

	  public VerticalViewPager.SavedState[] newArray(int paramInt)
	  {
	    return newSavedStateArray(paramInt);
	  }
}
