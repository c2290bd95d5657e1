/*
 * Shows a group badge image above up to four ranking rows. The constructor inflates the layout and
 * caches the badge and rows; setRankData then picks the badge from the group string and binds the
 * first items to the rows in order.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.RankBean;

import java.util.List;

public class RankStandingsView extends LinearLayout {
	
	private StandingsLine lines[] = new StandingsLine[4];
	private ImageView groupImage;
	
	public RankStandingsView(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context){
		inflate(context, R.layout.view_rank_standings, this);
		this.setOrientation(LinearLayout.VERTICAL);

		groupImage  = (ImageView) findViewById(R.id.view_rank_standings_group);
		
		lines[0] = (StandingsLine)findViewById(R.id.view_rank_standings_line1);
		lines[1] = (StandingsLine)findViewById(R.id.view_rank_standings_line2);
		lines[2] = (StandingsLine)findViewById(R.id.view_rank_standings_line3);
		lines[3] = (StandingsLine)findViewById(R.id.view_rank_standings_line4);
	}
	
	/**
	 * Letters are tested from A to H and the first one contained wins, so "BD" gets b; a null,
	 * empty or letter-free string leaves the image unchanged.
	 */
	private void updateGroupImage(String group){
		if(!TextUtils.isEmpty(group)) {
			if(group.contains("A")){
				groupImage.setImageResource(R.drawable.a);
			} else if(group.contains("B")){
				groupImage.setImageResource(R.drawable.b);
			} else if(group.contains("C")){
				groupImage.setImageResource(R.drawable.c);
			} else if(group.contains("D")){
				groupImage.setImageResource(R.drawable.d);
			} else if(group.contains("E")){
				groupImage.setImageResource(R.drawable.e);
			} else if(group.contains("F")){
				groupImage.setImageResource(R.drawable.f);
			}else if(group.contains("G")){
				groupImage.setImageResource(R.drawable.g);
			}else if(group.contains("H")){
				groupImage.setImageResource(R.drawable.h);
			}
		}
	}
	
	/**
	 * Replaces all padding, so left, right and bottom padding become zero.
	 */
	public void setTopPadding(){
		this.setPadding(0, getResources().getDimensionPixelSize(R.dimen.space_24), 0, 0);
	}
	
	public void setRankData(String group, List data){
		// Null or empty data changes nothing, badge included. With two items only the first two
		// rows are rebound; the others keep their old content.
		if(data != null && !data.isEmpty()){
			updateGroupImage(group);
			int size = data.size() > 4 ? 4 : data.size();
			for(int i = 0; i < size; i ++){
				lines[i].bindRank((RankBean)data.get(i),false);
			}
		}
	}
	
}
