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
		// Expects blockList to have at least one child by now.
		handler.frag.blockList.getChildAt(0).requestFocus();
		// The border is shown only if the request really gave focus to that block.
		if (handler.frag.blockList.getChildAt(0).hasFocus()) {
			handler.frag.focusImage.setVisibility(View.VISIBLE);
		}
	}
}
