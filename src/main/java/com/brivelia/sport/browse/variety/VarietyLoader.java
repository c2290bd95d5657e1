/*
 * Loads the variety list on a worker thread and posts message 0 for main-thread setup, unless it
 * has been evicted or the list is null or empty.
 */
package com.brivelia.sport.browse.variety;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

class VarietyLoader implements EvictableTask {

	final VarietyActivity activity;

	/**
	 * Volatile so that eviction set on the main thread is seen by the worker.
	 */
	private volatile boolean evicted;

	VarietyLoader(VarietyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvicted() {
		evicted = true;
	}

	@Override
	public void run() {
		activity.varietyList = SportsDataLoader.loadVarietyList(activity);
		if (!evicted && activity.varietyList != null && !activity.varietyList.isEmpty())
			activity.handler5.sendEmptyMessage(0);
	}
}
