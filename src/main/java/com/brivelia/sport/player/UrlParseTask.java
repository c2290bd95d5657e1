/*
 * Background task that turns the activity's current selection into a playable URL and posts it as
 * code 0 to the activity handler. For review data it reads the play URLs straight from the bean;
 * for variety or topic data it needs varietySets already filled by SetLoadTask. Both paths load
 * candidate links, sort them, pick the one at reserveIndex and resolve it. The result is posted
 * only if onEvicted was not called in the meantime.
 */
package com.brivelia.sport.player;

import android.os.Message;

import com.brivelia.player.model.PlayLinkParser;
import com.brivelia.player.model.VideoUrl;
import com.brivelia.player.parse.PlayUrlResolver;
import com.brivelia.sport.browse.bean.PlayUrl;
import com.brivelia.sport.browse.bean.ReviewBean;
import com.brivelia.sport.browse.topic.TopicItemBean;
import com.brivelia.sport.browse.variety.VarietyBean;
import com.brivelia.sport.util.EvictableTask;
import com.brivelia.sport.util.SportLog;

import java.util.Collections;

class UrlParseTask implements EvictableTask {

	final SportPlayerActivity activity;

	/**
	 * Written by onEvicted on another thread and read by run, hence volatile; run clears it on
	 * entry so a reused task starts fresh.
	 */
	private volatile boolean evicted;

	UrlParseTask(SportPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvicted() {
		evicted = true;
	}

	@Override
	public void run() {
		evicted = false;
		if (activity.playData != null) {
			if (activity.playData instanceof ReviewBean) {
				ReviewBean review = (ReviewBean) activity.playData;
				if (review.getPlayUrls() == null || review.getPlayUrls().isEmpty()) {
					SportLog.error("SportPlayerActivity", review.toString());
					// With no play URLs, code 3 is sent after one second, which shows the error
					// toast and finishes the activity.
					activity.handler6.sendEmptyMessageDelayed(3, 1000);
				} else {

					// sourceIndex picks the PlayUrl entry and matchFragIndex picks one string in
					// its URL array.
					String params = ((PlayUrl) review.getPlayUrls().get(activity.sourceIndex)).getUrls()[activity.matchFragIndex];

					SportLog.error("SportPlayerActivity", "第一步前:" + params);
					activity.sourceSets = PlayLinkParser.loadPlayLinks(activity, params);
					if (activity.sourceSets == null
							|| activity.sourceSets.isEmpty()) {
						// With no links it returns without posting anything, so the handler gets
						// neither a URL nor an error.
						return;
					}
					Collections.sort(activity.sourceSets);
					SportLog.error(
							"SportPlayerActivity",
							"第二步前:"
									+ ((VideoUrl) activity.sourceSets
											.get(activity.reserveIndex)).url);
					String url = PlayUrlResolver.resolve(activity, ((VideoUrl) activity.sourceSets
							.get(activity.reserveIndex)).url);
					SportLog.error("SportPlayerActivity", "第二步后:" + url);
					// Checked after resolve, so a result that finishes after eviction is dropped.
					if (evicted)
						return;
					Message msg = activity.handler6.obtainMessage(0);
					msg.obj = url;
					activity.handler6.sendMessage(msg);
				}

			} else if (activity.playData instanceof VarietyBean || activity.playData instanceof TopicItemBean) {

				if (activity.varietySets != null) {
					SportLog.error("SportPlayerActivity", "parseUrl");
					// When varietySets is not loaded or varietySetIndex is past its end, nothing
					// is posted.
					if (activity.varietySetIndex < activity.varietySets.size()) {
						// Each set's urls list holds PlayUrl entries; sourceIndex picks one,
						// matchFragIndex one of its links.
						String params = ((PlayUrl) ((VarietySet) activity.varietySets
								.get(activity.varietySetIndex)).getUrls()
								.get(activity.sourceIndex)).getLinks()[activity.matchFragIndex];
						activity.sourceSets = PlayLinkParser
								.loadPlayLinks(activity,params);
						if (activity.sourceSets == null
								|| activity.sourceSets.isEmpty())
							return;
						Collections.sort(activity.sourceSets);

						String url = PlayUrlResolver.resolve(activity,
								((VideoUrl) activity.sourceSets.get(activity.reserveIndex)).url);
						if (evicted)
							return;
						Message msg = activity.handler6.obtainMessage(0);
						msg.obj = url;
						activity.handler6.sendMessage(msg);

					}
				}
			}
		}
	}

}
