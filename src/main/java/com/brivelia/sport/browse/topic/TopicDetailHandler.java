/*
 * Handles two messages for the topic screen. Message 2 asks the activity to load the posters
 * around the page index in arg2. Message 3 reports a finished topic load: it copies the items,
 * posts focus of the first item, fades the cover in and logs the topic to analytics.
 */
package com.brivelia.sport.browse.topic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brivelia.dev.common.analytics.PageAnalytics;

class TopicDetailHandler extends Handler {

	final TopicDetailActivity activity;

	TopicDetailHandler(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 2: load the posters around the page at arg2
		case 2:
			int index = msg.arg2;
			activity.onIndexChanged(index);
			break;

		// 3: topic data has been loaded
		case 3:
			// A null dataSource skips all screen updates and the analytics event.
			if (activity.dataSource!=null) {
				activity.items = activity.dataSource.getItems();
				if (activity.items!=null && activity.items.size()>0) {
					// Posting defers population and focus until this message returns. With no
					// items the scroll view is never filled.
					activity.handler4.post(new FocusFirstItemRunnable(this));
				}
				if (!TextUtils.isEmpty(activity.dataSource.getBackground())) {
					activity.backgroundView.startAnimation(activity.fadeOutAnim);
					// Setting the listener after startAnimation still works because it is read
					// when the fade-out ends. At that point the new cover is loaded and faded in.
					activity.fadeOutAnim.setAnimationListener(new CoverLoadAnimationListener(this));
				}
				PageAnalytics.trackEventValue(activity, "sport_subject_new", activity.dataSource.toString());
			}
			break;
		}
	}
}
