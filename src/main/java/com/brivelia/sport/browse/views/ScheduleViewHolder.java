/*
 * Caches a schedule row's date, time, score and both team views, stored in the row's tag by
 * ScheduleAdapter.
 */
package com.brivelia.sport.browse.views;

import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.widget.PicassoTextView;

class ScheduleViewHolder{
	TextView dateText;
	TextView timeText;
	PicassoTextView team1Logo;
	TextView scoreText;
	PicassoTextView team2Logo;
	
	final ScheduleAdapter adapter;
	ScheduleViewHolder(ScheduleAdapter adapter) {
		this.adapter = adapter;
	}
}
