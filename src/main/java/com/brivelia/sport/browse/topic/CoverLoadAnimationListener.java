/*
 * Once the fade-out it listens to has finished, shows the topic's background image in the
 * activity's background view through the shared ImageLoader, then fades that view back in.
 */
package com.brivelia.sport.browse.topic;

import android.view.animation.Animation;

import com.nostra13.universalimageloader.core.ImageLoader;

class CoverLoadAnimationListener implements Animation.AnimationListener {

	final TopicDetailHandler handler;

	CoverLoadAnimationListener(TopicDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Reads dataSource through the handler's activity, so dataSource must already be set when
		// the fade-out ends.
		ImageLoader.getInstance().displayImage(handler.activity.dataSource.getBackground(), handler.activity.backgroundView, handler.activity.noImageOptions);
		handler.activity.backgroundView.startAnimation(handler.activity.fadeInAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
