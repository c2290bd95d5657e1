/*
 * Receives resolved stream URLs from PlayTask as message 0 and starts them on the fragment's video
 * view, ignoring null or empty URLs and a missing view.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PlayHandler extends Handler {
	final WonderfulFragment fragment;
	
	PlayHandler(WonderfulFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String url = (String) msg.obj;
			if(fragment.videoView != null && !TextUtils.isEmpty(url)){
				fragment.videoView.setDataSource(url, null);
				fragment.videoView.start();
			}
			break;
		default:
			break;
		}
	}
}
