package com.brivelia.player.widget;

import android.graphics.drawable.Drawable;

/**
 * Shows a shadow centred on (x, y) with the given size, and hides it.
 */
public interface ShadowCallback {
	void showShadow(Drawable drawable, int x, int y, int width, int height);

	void hideShadow();
}
