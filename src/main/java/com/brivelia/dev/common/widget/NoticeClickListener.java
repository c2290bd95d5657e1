/*
 * On a click while text is showing, drops every pending notice step, queues dismiss message 7, and
 * notifies the owner's callback if one is set.
 */
package com.brivelia.dev.common.widget;

import android.view.View;

class NoticeClickListener implements View.OnClickListener {
	final NoticePop owner;

	NoticeClickListener(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.hasShowText) {
			owner.mHandler.removeCallbacksAndMessages(null);
			owner.mHandler.sendEmptyMessage(7);
			if (owner.mControl != null) {
				owner.mControl.onNoticeClick();
			}
		}
	}
}
