package com.brivelia.sport.main.frag;

import android.view.View;

/**
* 类名：FocusFirstBlockTask
*/
class FocusFirstBlockTask implements Runnable {
	final FragHandler handler;

	FocusFirstBlockTask(FragHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// blockList may still have no child; then there is nothing to focus.
		View first = handler.frag.blockList.getChildAt(0);
		if (first == null) {
			return;
		}
		first.requestFocus();
		// The border is shown only if the request really gave focus to that block.
		if (first.hasFocus()) {
			handler.frag.focusImage.setVisibility(View.VISIBLE);
		}
	}
}
