/*
 * Loads page 1 of the topic into activity.dataSource, then sends message 3 so the handler shows
 * it. The message is skipped if the task was evicted meanwhile.
 */
package com.brivelia.sport.browse.topic;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

class TopicLoadTask implements EvictableTask {

	final TopicDetailActivity activity;

	/**
	 * volatile so an eviction made on another thread is seen by run.
	 */
	private volatile boolean evicted;

	TopicLoadTask(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvicted() {
		evicted = true;
	}

	@Override
	public void run() {
		// dataSource is assigned even after eviction; only the message 3 is skipped.
		activity.dataSource = SportsDataLoader.loadTopic(activity, activity.topicId, 1);
		if (!evicted) {
			activity.handler4.sendEmptyMessage(3);
		}
	}
}
