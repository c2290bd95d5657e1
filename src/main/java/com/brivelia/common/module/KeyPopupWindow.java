package com.brivelia.common.module;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Popup window for panels that take the remote's keys while they show.
 */
public class KeyPopupWindow extends PopupWindow {

	public KeyPopupWindow(Context context) {
		super(context);
	}
}
