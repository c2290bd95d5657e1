package com.brivelia.dev.common.blur;

import android.app.Activity;

/**
 * Holds the activity in front, which windows of the library (such as the upgrade progress)
 * show over. BaseActivity sets it on create and clears it on destroy.
 */
public class Blur {
	public static Activity sCurrentActivity;
}
