/*
 * Feeds a list view from one of two lists of ranking data, and an integer mode picks both the list
 * and the row layout. setRanks stores team rows and sets mode 0 (an inflated row with wins,
 * losses, scores and win rate) or mode 2 (a StandingsLine per row). setShooters stores player rows
 * and sets mode 1. Each setter turns null into an empty list and calls notifyDataSetChanged, so
 * getCount, getItem and getView all read whichever list matches the current mode.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.RankBean;
import com.brivelia.sport.browse.bean.ShooterBean;
import com.brivelia.sport.widget.PicassoTextView;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends BaseAdapter{
	/**
	 * Used to inflate rows and to look up every dimension and drawable resource.
	 */
	private Context context;
	/**
	 * Modes 0 and 2 read rankBeans and mode 1 reads shooterBeans; any other value gives a count of
	 * 0.
	 */
	private int mode = 0;
	
	/**
	 * Holds the caller's own list object, not a copy, and stays unset until its setter runs.
	 */
	private List rankBeans;
	private List shooterBeans;
	
	public RankAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Switching to shooters always sets mode 1, so going back to team rows needs another setRanks
	 * call.
	 */
	public void setShooters(List datas){
		if (datas != null) {
			shooterBeans = datas;
		}else {
			shooterBeans = new ArrayList();
		}
		mode = 1;
		notifyDataSetChanged();
	}

	/**
	 * mode is expected to be 0 (inflated team row) or 2 (StandingsLine row), and it is stored as
	 * given.
	 */
	public void setRanks(List datas, int mode) {
		if (datas != null) {
			rankBeans = datas;
		}else {
			rankBeans = new ArrayList();
		}
		this.mode = mode;
		notifyDataSetChanged();
	}

	/**
	 * mode starts at 0 and reads rankBeans, so setRanks or setShooters must run before the list
	 * view asks for a count.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (mode == 0 || mode == 2) {
			count = rankBeans.size();
		}else if (mode == 1) {
			count = shooterBeans.size();
		}
		
		return count;
	}

	/**
	 * Returns the bean at position from the list that matches the mode, or null for any other
	 * mode.
	 */
	@Override
	public Object getItem(int position) {
		if (mode == 0 || mode == 2) {
			return rankBeans.get(position);
		}else if (mode == 1) {
			return shooterBeans.get(position);
		}
		
		return null;
	}

	/**
	 * The position doubles as the row id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Picks a branch by mode; each branch builds or reuses the row and then binds the bean at
	 * position to it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mode == 0) {
			RankViewHolder holder;
			if (convertView == null) {
				// Inflating with a null parent drops the root's layout parameters, so a full-width
				// AbsListView size of height_52 is set right after.
				convertView = LayoutInflater.from(context).inflate(R.layout.view_rank_item_east_west, null);
				convertView.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						context.getResources().getDimensionPixelSize(R.dimen.height_52)));
				holder = new RankViewHolder(this);
				holder.rankText = (TextView) convertView.findViewById(R.id.view_rank_list_head_ew_rank);
				// Saves the original text size in pixels in the view's tag, because badge rows
				// shrink the text to 0 and plain-number rows need that size back.
				holder.rankText.setTag(holder.rankText.getTextSize());
				
				holder.teamLogo = (PicassoTextView) convertView.findViewById(R.id.view_rank_list_head_ew_team);
				holder.teamLogo.setDrawableSize(
						context.getResources().getDimensionPixelSize(R.dimen.width_44), 
						context.getResources().getDimensionPixelSize(R.dimen.height_44));
				holder.teamLogo.setDrawableDirection(2);
				
				holder.winText = (TextView) convertView.findViewById(R.id.view_rank_list_head_ew_win);
				
				holder.loseText = (TextView) convertView.findViewById(R.id.view_rank_list_head_ew_lose);
				
				holder.scoreWinText = (TextView) convertView.findViewById(R.id.view_rank_list_head_ew_scorewin);
				
				holder.scoreLoseText = (TextView) convertView.findViewById(R.id.view_rank_list_head_ew_scorelose);
				
				holder.winRateText = (TextView) convertView.findViewById(R.id.view_rank_list_head_ew_winrate);
				
				convertView.setTag(holder);
			}else {
				holder = (RankViewHolder) convertView.getTag();
			}
			
			// Ranks 1 to 3 replace the number with a drawable shown above the text. For example,
			// rank 2 loads no_two, while rank 4 or rank 0 leaves drawable null, so the number is
			// printed.
			RankBean rankBean = (RankBean) rankBeans.get(position);
			int rank = rankBean.getRank();
			Drawable drawable = null;
			if (rank == 1) {
				drawable = context.getResources().getDrawable(R.drawable.no_one);
			}else if (rank == 2) {
				drawable = context.getResources().getDrawable(R.drawable.no_two);
			}else if (rank == 3) {
				drawable = context.getResources().getDrawable(R.drawable.no_three);
			}
			
			if (drawable != null) {
				// setCompoundDrawables draws using the drawable's own bounds, so width_29 by
				// height_29 bounds must be set first or the drawable would not show.
				drawable.setBounds(0, 0, 
						context.getResources().getDimensionPixelSize(R.dimen.width_29), 
						context.getResources().getDimensionPixelSize(R.dimen.height_29));
				holder.rankText.setCompoundDrawables(null, drawable, null, null);
				// Clearing the text and setting its size to 0 leaves only the drawable visible.
				holder.rankText.setText("");
				holder.rankText.setTextSize(0);
			}else {
				// A recycled row may have shown a badge, so this branch undoes both changes: it
				// clears the drawables and restores the saved size in pixels (getTextSize reports
				// pixels, hence COMPLEX_UNIT_PX).
				holder.rankText.setCompoundDrawables(null, null, null, null);
				holder.rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) holder.rankText.getTag());
				holder.rankText.setText(String.valueOf(rank));
			}
			
			holder.teamLogo.setContent(rankBean.getTeamName(), rankBean.getTeamLogo());
			holder.winText.setText(String.valueOf(rankBean.getWinCount()));
			holder.loseText.setText(String.valueOf(rankBean.getLoseCount()));
			holder.scoreWinText.setText(String.valueOf(rankBean.getScoreWin()));
			holder.scoreLoseText.setText(String.valueOf(rankBean.getScoreLose()));
			holder.winRateText.setText(rankBean.getWinRate());
		}else if (mode == 1) {
			ShooterViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.view_rank_item_shooter, null);
				convertView.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						context.getResources().getDimensionPixelSize(R.dimen.height_52)));
				holder = new ShooterViewHolder(this);
				holder.rankText = (TextView) convertView.findViewById(R.id.view_rank_list_head_sh_rank);
				holder.rankText.setTag(holder.rankText.getTextSize());
				
				holder.teamLogo = (PicassoTextView) convertView.findViewById(R.id.view_rank_list_head_sh_team);
				holder.teamLogo.setDrawableSize(
						context.getResources().getDimensionPixelSize(R.dimen.width_44), 
						context.getResources().getDimensionPixelSize(R.dimen.height_44));
				holder.teamLogo.setDrawableDirection(2);
				
				holder.memberText = (TextView) convertView.findViewById(R.id.view_rank_list_head_sh_teammember);
				
				holder.goalText = (TextView) convertView.findViewById(R.id.view_rank_list_head_sh_goal);
				
				holder.penaltyText = (TextView) convertView.findViewById(R.id.view_rank_list_head_sh_penalty);
				
				holder.assistText = (TextView) convertView.findViewById(R.id.view_rank_list_head_sh_assist);
				
				convertView.setTag(holder);
			}else {
				holder = (ShooterViewHolder) convertView.getTag();
			}
			
			ShooterBean shooterBean = (ShooterBean) shooterBeans.get(position);
			int rank = shooterBean.getRank();
			Drawable drawable = null;
			if (rank == 1) {
				drawable = context.getResources().getDrawable(R.drawable.no_one);
			}else if (rank == 2) {
				drawable = context.getResources().getDrawable(R.drawable.no_two);
			}else if (rank == 3) {
				drawable = context.getResources().getDrawable(R.drawable.no_three);
			}
			
			if (drawable != null) {
				drawable.setBounds(0, 0, 
						context.getResources().getDimensionPixelSize(R.dimen.width_29), 
						context.getResources().getDimensionPixelSize(R.dimen.height_29));
				
				holder.rankText.setCompoundDrawables(null, drawable, null, null);
				
				holder.rankText.setText("");
				holder.rankText.setTextSize(0);
			}else {
				holder.rankText.setCompoundDrawables(null, null, null, null);
				holder.rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) holder.rankText.getTag());
				holder.rankText.setText(String.valueOf(rank));
			}
			
			holder.teamLogo.setContent(shooterBean.getTeamName(), shooterBean.getTeamLogo());
			holder.memberText.setText(shooterBean.getMemberName());
			holder.goalText.setText(String.valueOf(shooterBean.getGoalCount()));
			holder.penaltyText.setText(String.valueOf(shooterBean.getPenaltyCount()));
			holder.assistText.setText(String.valueOf(shooterBean.getAssistCount()));
		}else if (mode == 2) {
			// Mode 2 ignores convertView and builds a new StandingsLine on every call, handing it
			// the whole RankBean to bind.
			StandingsLine line = new StandingsLine(context);
			convertView = line;
			convertView.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					context.getResources().getDimensionPixelSize(R.dimen.height_52)));
			line.setStandingsLineData((RankBean) (rankBeans.get(position)));
		}
			
		// The background is set on every call, whether the row is new or reused, so rows stay
		// striped: even positions transparent, odd positions gray_06.
		convertView.setBackgroundResource(position%2 == 0 ? android.R.color.transparent : R.color.gray_06);
		
		return convertView;
	}

}
