/*
 * Once the info panel's outgoing animation ends, fills subtitle, score, description and title for
 * the new item. It then plays topInAnim on all four views, so the panel enters from the top.
 */
package com.brivelia.sport.browse.topic;

import android.view.animation.Animation;

class TopicInfoHideListener implements Animation.AnimationListener {

	final TopicDetailActivity activity;
	final TopicItemBean item;

	TopicInfoHideListener(TopicDetailActivity activity, TopicItemBean bean) {
		this.activity = activity;
		item = bean;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The subtitle is read from the data source at currentIndex rather than from item, so
		// currentIndex must point at the same entry when this runs.
		activity.subtitleView.setText(activity.dataSource.getItems().get(activity.currentIndex).getSubTitle());
		// Score text is mark, then 分, then quality. For example, mark 8.5 and quality HD give "8.5
		// 分 | HD".
		activity.scoreView.setText(item.getMark() + " 分 | " + item.getQuality());
		activity.descView.setText(item.getSummary());
		activity.titleView.setText(item.getTitle());
		activity.scoreView.startAnimation(activity.topInAnim);
		activity.subtitleView.startAnimation(activity.topInAnim);
		activity.descView.startAnimation(activity.topInAnim);
		activity.titleView.startAnimation(activity.topInAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
