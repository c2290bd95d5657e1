/*
 * Once the info panel's outgoing animation ends, writes the new item into subtitle, score,
 * description and title. It then plays bottomInAnim on all four views, so the panel enters from
 * the bottom.
 */
package com.brivelia.sport.browse.topic;

import android.view.animation.Animation;

class TopicInfoRevealListener implements Animation.AnimationListener {

	final TopicDetailActivity activity;
	final TopicItemBean item;

	TopicInfoRevealListener(TopicDetailActivity activity, TopicItemBean bean) {
		this.activity = activity;
		item = bean;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The subtitle comes from dataSource at currentIndex, not from item, so the two must agree
		// when the animation ends.
		activity.subtitleView.setText(activity.dataSource.getItems().get(activity.currentIndex).getSubTitle());
		// For example, mark 7 with quality 1080P shows "7 分 | 1080P". A null mark or quality
		// prints as the text null.
		activity.scoreView.setText(item.getMark() + " 分 | " + item.getQuality());
		activity.descView.setText(item.getSummary());
		activity.titleView.setText(item.getTitle());
		activity.scoreView.startAnimation(activity.bottomInAnim);
		activity.subtitleView.startAnimation(activity.bottomInAnim);
		activity.descView.startAnimation(activity.bottomInAnim);
		activity.titleView.startAnimation(activity.bottomInAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
