/*
 * When an animation ends, loads the background of the item at the stored index into the activity's
 * background view and starts the fade-in.
 */
package com.brivelia.sport.browse.topic;

import android.view.animation.Animation;

import com.nostra13.universalimageloader.core.ImageLoader;

class CoverLoadListener implements Animation.AnimationListener {

	final TopicDetailActivity activity;
	final int index;

	CoverLoadListener(TopicDetailActivity activity, int i) {
		this.activity = activity;
		index = i;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The index is looked up only here, so it must still be valid for activity.items when the
		// animation ends, not just at construction.
		ImageLoader.getInstance().displayImage(activity.items.get(index).getBg(), activity.backgroundView, activity.noImageOptions);
		activity.backgroundView.startAnimation(activity.fadeInAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
