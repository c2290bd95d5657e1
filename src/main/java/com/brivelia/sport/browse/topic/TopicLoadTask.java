package com.brivelia.sport.browse.topic;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

class TopicLoadTask implements EvictableTask {

	final TopicDetailActivity activity;

	TopicLoadTask(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvicted() {
		Thread.interrupted();
	}

	@Override
	public void run() {
		// Loads page 1, and a null result is tolerated by the message 3 handler.
		activity.dataSource = SportsDataLoader.loadTopic(activity, activity.topicId, 1);
		activity.handler4.sendEmptyMessage(3);
	}
}
