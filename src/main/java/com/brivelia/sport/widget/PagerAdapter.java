package com.brivelia.sport.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a VerticalViewPager. instantiateItem adds the page to the container and
 * returns the key object that isViewFromObject matches to its view.
 */
public abstract class PagerAdapter {

	private final DataSetObservable observable = new DataSetObservable();

	public abstract int getPageCount();

	public abstract boolean isViewFromObject(View view, Object object);

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object object);

	public void notifyDataSetChanged() {
		observable.notifyChanged();
	}

	void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
