/*
 * Callbacks for a view losing focus, gaining it, and finishing gaining it.
 */
package com.brivelia.sport.browse.topic;

import android.view.View;

public interface FocusChangeListener {

	void onLoseFocus(View view);
	void onGainFocus(View view);
	void onGainFocusEnd(View view);
}
