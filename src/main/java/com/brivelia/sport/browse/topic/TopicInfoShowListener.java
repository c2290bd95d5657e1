/*
 * Once the info panel's outgoing animation ends, puts the new item's subtitle, score, description
 * and title on screen. It then plays rightInAnim on each of the four views, so the panel enters
 * from the right.
 */
package com.brivelia.sport.browse.topic;

import android.view.animation.Animation;

class TopicInfoShowListener implements Animation.AnimationListener {

	final TopicDetailActivity activity;
	final TopicItemBean item;

	TopicInfoShowListener(TopicDetailActivity activity, TopicItemBean bean) {
		this.activity = activity;
		item = bean;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The subtitle comes from the list entry at currentIndex rather than item, so currentIndex
		// must already point at item's position.
		activity.subtitleView.setText(activity.dataSource.getItems().get(activity.currentIndex).getSubTitle());
		// Joins mark and quality around " 分 | ", so mark 9 and quality SD read "9 分 | SD".
		activity.scoreView.setText(item.getMark() + " 分 | " + item.getQuality());
		activity.descView.setText(item.getSummary());
		activity.titleView.setText(item.getTitle());
		activity.scoreView.startAnimation(activity.rightInAnim);
		activity.subtitleView.startAnimation(activity.rightInAnim);
		activity.descView.startAnimation(activity.rightInAnim);
		activity.titleView.startAnimation(activity.rightInAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
