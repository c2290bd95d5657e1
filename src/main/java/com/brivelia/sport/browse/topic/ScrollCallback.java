/*
 * Callbacks for scroll offsets given as floats and for the index of the selected page.
 */
package com.brivelia.sport.browse.topic;

public interface ScrollCallback {

	void onScroll(float fx,float fy);
	void onPageSelected(int index);
}
