/*
 * Builds match-schedule rows for a list view. Each ScheduleBean shows a date, a time, two team
 * logos with names, and either a centred score or "VS". setItems, which the two-argument
 * constructor also calls, swaps in the list and refreshes it. getView inflates a row only when
 * none is recycled, caches its subviews in a ScheduleViewHolder stored in the tag, and otherwise
 * only rebinds data.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.ScheduleBean;
import com.brivelia.sport.util.DateUtil;
import com.brivelia.sport.widget.PicassoTextView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Stays unset until setItems runs, and the one-argument constructor never calls it, so
	 * setItems must come before the list asks for a count.
	 */
	private List items;
	
	public ScheduleAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Routes through setItems, so a null list becomes empty.
	 */
	public ScheduleAdapter(Context context, List items) {
		this(context);
		setItems(items);
	}
	
	public void setItems(List items){
		if (items == null) {
			this.items = new ArrayList();
		}else {
			this.items = items;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Styling that is the same for every row runs only when a row is first inflated; reused rows
	 * keep it and only have their data rebound.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleViewHolder holder;
		if (convertView == null) {
			// Inflating without a parent loses the root layout parameters, so full width and
			// height_52 are applied by hand.
			convertView = LayoutInflater.from(context).inflate(R.layout.view_schedule_item, null);
			convertView.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					context.getResources().getDimensionPixelSize(R.dimen.height_52)));
			holder = new ScheduleViewHolder(this);
			holder.dateText = (TextView) convertView.findViewById(R.id.list_head_date);
			holder.dateText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_20));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.white_06));
			
			holder.timeText = (TextView) convertView.findViewById(R.id.list_head_time);
			holder.timeText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_20));
			holder.timeText.setTextColor(context.getResources().getColor(R.color.white_06));
			
			// The two team views mirror each other: team 1 is padded and aligned on the left, team
			// 2 on the right, framing the score in the middle.
			holder.team1Logo = (PicassoTextView) convertView.findViewById(R.id.list_head_team1);
			holder.team1Logo.setDrawableDirection(2);
			holder.team1Logo.setDrawableSpace(context.getResources().getDimensionPixelSize(R.dimen.space_30));
			holder.team1Logo.setPadding(context.getResources().getDimensionPixelSize(R.dimen.space_68), 0, 0, 0);
			holder.team1Logo.setDrawableSize(
					context.getResources().getDimensionPixelSize(R.dimen.width_44), 
					context.getResources().getDimensionPixelSize(R.dimen.height_44));
			holder.team1Logo.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
			
			holder.scoreText = (TextView) convertView.findViewById(R.id.list_head_score);
			holder.scoreText.setTextColor(context.getResources().getColor(R.color.orange_cc));
			
			holder.team2Logo = (PicassoTextView) convertView.findViewById(R.id.list_head_team2);
			holder.team2Logo.setDrawableDirection(3);
			holder.team2Logo.setDrawableSpace(context.getResources().getDimensionPixelSize(R.dimen.space_30));
			holder.team2Logo.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.space_68), 0);
			holder.team2Logo.setDrawableSize(
					context.getResources().getDimensionPixelSize(R.dimen.width_44), 
					context.getResources().getDimensionPixelSize(R.dimen.height_44));
			holder.team2Logo.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.RIGHT);
			
			convertView.setTag(holder);
		}else {
			holder = (ScheduleViewHolder) convertView.getTag();
		}
		
		// Date and time both come from the same match time in milliseconds, formatted once with a
		// month-day pattern and once with HH:mm.
		ScheduleBean sb = (ScheduleBean) items.get(position);
		holder.dateText.setText(DateUtil.formatMillis(sb.getMatchTime(), "MM月dd日"));
		holder.timeText.setText(DateUtil.formatMillis(sb.getMatchTime(), "HH:mm"));
		
		holder.team1Logo.setContent(sb.getTeam1Name(), sb.getTeam1Logo());
		// "VS" appears only when both scores are null or empty; if only one is present, the
		// missing side is treated as an empty string.
		if (TextUtils.isEmpty(sb.getTeam1Score()) && TextUtils.isEmpty(sb.getTeam2Score())) {
			holder.scoreText.setText("VS");
		}else {
			String away = sb.getTeam1Score() == null ? "" : sb.getTeam1Score();
			String host = sb.getTeam2Score() == null ? "" : sb.getTeam2Score();
			
			// pad the shorter score so both sides line up around the centre gap
			if (away.length()>host.length()) {
				// Each character of length difference adds two spaces, appended after host or
				// prepended before away, so the padding sits on the outer side. For example, away
				// "10" and host "3" give "10", four spaces, then "3  ".
				int result = away.length()-host.length();
				for (int i = 0; i < result; i++) {
					host += "  ";
				}
			}else if (away.length()<host.length()) {
				int result = host.length()-away.length();
				for (int i = 0; i < result; i++) {
					away = "  "+away;
				}
			}
			
			// Four spaces form the fixed gap between the two scores.
			holder.scoreText.setText(away+"    "+host);
		}
		holder.team2Logo.setContent(sb.getTeam2Name(), sb.getTeam2Logo());
		
		((LinearLayout) holder.dateText.getParent()).setBackgroundResource(position%2 ==0 ? android.R.color.transparent : R.color.gray_06);
		
		// The stripe set just above goes on dateText's parent, which has to be the autofit
		// LinearLayout for the cast to succeed: even positions are transparent and odd positions
		// gray_06.
		return convertView;
	}

}
