/*
 * When an animation ends, shows the topic-wide background from the activity's data source and
 * starts the fade-in. It takes the same steps as CoverLoadAnimationListener but holds the activity
 * directly.
 */
package com.brivelia.sport.browse.topic;

import android.view.animation.Animation;

import com.nostra13.universalimageloader.core.ImageLoader;

class CurrentCoverLoadListener implements Animation.AnimationListener {

	final TopicDetailActivity activity;

	CurrentCoverLoadListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// dataSource must be non-null by the time the animation ends.
		ImageLoader.getInstance().displayImage(activity.dataSource.getBackground(), activity.backgroundView, activity.noImageOptions);
		activity.backgroundView.startAnimation(activity.fadeInAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
