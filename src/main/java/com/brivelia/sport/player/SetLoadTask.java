/*
 * Background task that loads the episode sets for the activity's current variety or topic data
 * into activity.varietySets. It then posts code 1 so the handler can build the sets panel and
 * start the match load.
 */
package com.brivelia.sport.player;

import com.brivelia.sport.browse.topic.TopicItemBean;
import com.brivelia.sport.browse.variety.VarietyBean;
import com.brivelia.sport.util.EvictableTask;

class SetLoadTask implements EvictableTask {

   
    final SportPlayerActivity activity;
    
    SetLoadTask(SportPlayerActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onEvicted() {
        Thread.interrupted();
	}

	@Override
	public void run() {
        if (activity.playData != null) {
            if (activity.playData instanceof VarietyBean) {
                VarietyBean var = (VarietyBean) activity.playData;
                activity.varietySets = PlayerSetsLoader.fetchPlaySetsForVideo(activity, var.getId(), var.getType());
            } else if (activity.playData instanceof TopicItemBean) {
                TopicItemBean topic = (TopicItemBean) activity.playData;
                activity.varietySets = PlayerSetsLoader.fetchPlaySets(activity, topic.getUuid());
            }
            // Posted for any non-null playData, even when neither branch ran and varietySets was
            // left unchanged.
            activity.handler6.sendEmptyMessage(1);
        }
	}

}
