/*
 * Background task that turns the fragment's current selection into a playable stream URL and posts
 * it to the fragment's handler; a null or empty link list posts nothing.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Message;

import com.brivelia.player.model.PlayLinkParser;
import com.brivelia.player.model.VideoUrl;
import com.brivelia.player.parse.PlayUrlResolver;
import com.brivelia.sport.browse.bean.PlayUrl;
import com.brivelia.sport.util.EvictableTask;

import java.util.Collections;

class PlayTask implements EvictableTask {
	final WonderfulFragment fragment;
	PlayTask(WonderfulFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Three indices chain the lookup: playUrlIndex picks the PlayUrl, sourceIndex picks its
		// link, and after sorting, videoUrlIndex picks the VideoUrl to resolve; with all at 0 it
		// takes the first entry at each step.
		PlayUrl currentResource = (PlayUrl) fragment.currentBean.getPlayUrls().get(fragment.playUrlIndex);
		String linkUrl = currentResource.getUrls()[fragment.sourceIndex];
		fragment.videoUrls = PlayLinkParser.loadPlayLinks(fragment.getActivity(), linkUrl);
		if(fragment.videoUrls != null && !fragment.videoUrls.isEmpty()){
			Collections.sort(fragment.videoUrls);
			String playUrl = PlayUrlResolver.resolve(fragment.getActivity(), ((VideoUrl)fragment.videoUrls.get(fragment.videoUrlIndex)).url);
			Message msg = fragment.handler.obtainMessage(0);
			msg.obj = playUrl;
			fragment.handler.sendMessage(msg);
		}
	}
	@Override
	public void onEvicted() {
		Thread.interrupted();
	}
}
