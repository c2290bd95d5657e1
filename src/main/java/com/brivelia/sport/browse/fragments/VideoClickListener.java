/*
 * Clicking the video in full screen brings back the clip list; clicks in windowed mode do nothing
 * here.
 */
package com.brivelia.sport.browse.fragments;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
	final WonderfulFragment fragment;

	VideoClickListener(WonderfulFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.fullScreen) {
			fragment.showList();
		}
	}
}
