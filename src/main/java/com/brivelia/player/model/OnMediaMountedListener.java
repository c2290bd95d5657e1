/*
 * Callback that UsbReciver invokes with the mounted volume's root directory instead of searching
 * that directory itself.
 */
package com.brivelia.player.model;

import java.io.File;

public interface OnMediaMountedListener {

	public void onMediaMounted(File file);
}
