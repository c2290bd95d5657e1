/*
 * Caches the subviews of one team-standings row, so RankAdapter can refill a recycled row without
 * looking each view up again.
 */
package com.brivelia.sport.browse.views;

import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.widget.PicassoTextView;

class RankViewHolder{
	TextView rankText;
	PicassoTextView teamLogo;
	
	TextView winText;
	TextView loseText;
	TextView scoreWinText;
	TextView scoreLoseText;
	TextView winRateText;
	
	final RankAdapter adapter;
	RankViewHolder(RankAdapter adapter) {
		this.adapter = adapter;
	}
}
