package com.brivelia.sport.browse.fragments;

import android.app.Activity;

/**
 * Called once, after the first layout of the browse fragment's view.
 */
interface FirstLayoutCallback {
	void onFirstLayout(Activity activity);
}
