package com.brivelia.sport.browse.variety;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.util.EvictableTask;

class VarietyLoader implements EvictableTask {

	final VarietyActivity activity;

	VarietyLoader(VarietyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvicted() {
		Thread.interrupted();
	}

	@Override
	public void run() {
		activity.varietyList = SportsDataLoader.loadVarietyList(activity);
		if (activity.varietyList != null && !activity.varietyList.isEmpty())
			activity.handler5.sendEmptyMessage(0);
	}
}
