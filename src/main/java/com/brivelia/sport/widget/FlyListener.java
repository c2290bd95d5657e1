package com.brivelia.sport.widget;

import android.view.View;

/**
 * Follows the focus border of a FocusedScrollView: start when an item takes focus, end when the
 * border has reached it, finish after the list has scrolled it into view.
 */
public interface FlyListener {

	void onFlyStart(View nextFocusView, int direction);

	void onFlyEnd(View nextFocusView);

	void onFlyFinish(View nextFocusView, int direction);
}
