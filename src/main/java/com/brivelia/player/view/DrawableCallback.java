/*
 * Receives a drawable ready for display along with its source URL.
 */
package com.brivelia.player.view;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	public void onDrawableReady(Drawable d, String url);
}
