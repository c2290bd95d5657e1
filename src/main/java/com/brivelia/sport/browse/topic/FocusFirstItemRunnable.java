/*
 * Fills the scroll view from its adapter and focuses the first cell. It then sends message 2 for
 * the current index and shows the item count.
 */
package com.brivelia.sport.browse.topic;

import android.os.Message;

class FocusFirstItemRunnable implements Runnable {

	final TopicDetailHandler handler;

	FocusFirstItemRunnable(TopicDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.scrollView.populateFromAdapter();
		// Must follow populateFromAdapter, since getChildAt(0) returns null while the view has no
		// children.
		handler.activity.scrollView.getChildAt(0).requestFocus();
		handler.activity.pendingLoad = true;
		Message msg = handler.activity.handler4.obtainMessage(2);
		msg.arg2 = handler.activity.currentIndex;
		// A zero delay still queues the message, so it runs after this runnable returns.
		handler.activity.handler4.sendMessageDelayed(msg, 0);
		handler.activity.countView.setText(""+handler.activity.items.size());
	}
}
