/*
 * Once the info panel's outgoing animation ends, refreshes subtitle, score, description and title
 * with the new item. It then plays leftInAnim on all four views, so the panel enters from the
 * left.
 */
package com.brivelia.sport.browse.topic;

import android.view.animation.Animation;

class TopicInfoSwapListener implements Animation.AnimationListener {

	final TopicDetailActivity activity;
	final TopicItemBean item;

	TopicInfoSwapListener(TopicDetailActivity activity, TopicItemBean bean) {
		this.activity = activity;
		item = bean;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The subtitle is taken from dataSource at currentIndex, not from item, so both must name
		// the same entry by the time this runs.
		activity.subtitleView.setText(activity.dataSource.getItems().get(activity.currentIndex).getSubTitle());
		// Mark and quality are joined by " 分 | ". For example, mark 6.0 and quality HD give "6.0 分
		// | HD".
		activity.scoreView.setText(item.getMark() + " 分 | " + item.getQuality());
		activity.descView.setText(item.getSummary());
		activity.titleView.setText(item.getTitle());
		activity.scoreView.startAnimation(activity.leftInAnim);
		activity.subtitleView.startAnimation(activity.leftInAnim);
		activity.descView.startAnimation(activity.leftInAnim);
		activity.titleView.startAnimation(activity.leftInAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
