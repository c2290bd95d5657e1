/*
 * Gives the scroll view one newly inflated poster cell per topic item, sized and spaced with
 * screen-scaled dimensions. Its count follows activity.items, which must be set before the
 * provider is used.
 */
package com.brivelia.sport.browse.topic;

import android.view.View;
import android.widget.FrameLayout;

import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.sport.R;

class TopicItemAdapter implements TopicItemProvider {

	final TopicDetailActivity activity;

	TopicItemAdapter(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if called while activity.items is still null.
		return activity.items.size();
	}

	@Override
	public View getView(int position) {
		// Each call inflates a new view, and nothing is reused between positions.
		View view = View.inflate(activity, R.layout.view_topic_detail_item, null);
		// Width is scaled from 132 by the default rule and height from 189 by the minimum rule.
		// The two may scale differently on non-standard screens.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenFit.scaleIntDefault(activity.getApplicationContext(), 132), ScreenFit.scaleIntByMin(activity.getApplicationContext(), 189));
		params.topMargin = ScreenFit.scaleIntByMin(activity.getApplicationContext(), 100);
		// Only the first cell gets the wider 102-unit left margin. Each later cell gets 22 units
		// as the gap from its neighbour.
		if (position==0)
			params.leftMargin = ScreenFit.scaleIntAuto(activity.getApplicationContext(), 102);
		else
			params.leftMargin = ScreenFit.scaleIntAuto(activity.getApplicationContext(), 22);
		// Every cell starts at half opacity.
		view.setAlpha(0.5f);
		view.setLayoutParams(params);
		return view;
	}
}
