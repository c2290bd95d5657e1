/*
 * When the popup closes, this records the shown panel as lastName and clears currentName, which
 * show compares later.
 */
package com.brivelia.player.controller;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
	final MediaController controller;

	DismissListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public void onDismiss() {
		controller.lastName = controller.currentName;
		controller.currentName = "";
	}
}
