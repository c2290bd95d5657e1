/*
 * Drives ad rotation for an AdTextView on the looper of the thread that created it: each message 0
 * shows the image at the view's index and then reposts itself 30 seconds later.
 */
package com.brivelia.player.view;

import android.os.Handler;
import android.os.Message;

import com.brivelia.dev.common.logging.LogUtil2;

class AdRotateHandler extends Handler {
	static final int CHANG_AD_VIEW = 0;
	final AdTextView view;
	
	AdRotateHandler(AdTextView view) {
		super();
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == CHANG_AD_VIEW) {
			LogUtil2.info("    CHANG_AD_INDEX    ");
			// Passes the current index and then increments it; loadImageAt wraps the ever-growing
			// index into the URL list.
			view.refreshAt(view.index++);
			sendEmptyMessageDelayed(CHANG_AD_VIEW, 30000);
		}
		else if(msg.what == 2) {
			
		}
	}
	
}
