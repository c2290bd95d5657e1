/*
 * Caches one scorer row's rank, team, player name, goal, penalty and assist views for
 * RankAdapter's shooter mode.
 */
package com.brivelia.sport.browse.views;

import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.widget.PicassoTextView;

class ShooterViewHolder{
	TextView rankText;
	PicassoTextView teamLogo;
	
	TextView memberText;
	TextView goalText;
	TextView penaltyText;
	TextView assistText;
	
	final RankAdapter adapter;
	ShooterViewHolder(RankAdapter adapter) {
		this.adapter = adapter;
	}
}
