/*
 * Shows a schedule screen with a menu title bar, a hint line and a vertical pager of match lists.
 * A host binds the title and a menu listener, then feeds either grouped day data or a flat list,
 * either of which can replace the pager's adapter. getTitleView and getPager expose the views that
 * focus search moves into.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.SecondMenuBean;
import com.brivelia.sport.browse.views.OnItemChangeListener;
import com.brivelia.sport.browse.views.SchedulePagerAdapter;
import com.brivelia.sport.browse.views.SecondMenuTitleView;
import com.brivelia.sport.util.HighlightSpanUtil;
import com.brivelia.sport.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class VersusScheduleFragment extends Fragment{
	private SecondMenuTitleView titleView;
	private TextView hintView;
	
	private TextView descView;
	private VerticalViewPager listPager;
	private LinearLayout listView;
	private View listHeadView;
	
	private OnItemChangeListener changeListener;
	
	/**
	 * The list header row starts hidden and is only made visible by setScheduleList.
	 */
	private void bindViews(View view){
		titleView = (SecondMenuTitleView)view.findViewById(R.id.sport_browse_schedule_title);
		hintView = (TextView)view.findViewById(R.id.sport_browse_schedule_hint);
		descView = (TextView)view.findViewById(R.id.sport_browse_schedule_des);
		listView = (LinearLayout)view.findViewById(R.id.sport_browse_schedule_list);
		listHeadView =view.findViewById(R.id.sport_browse_schedule_list_head);
		listHeadView.setVisibility(View.GONE);
		listPager = (VerticalViewPager)view.findViewById(R.id.sport_browse_schedule_list_vpager);
	}
	
	protected View getTitleView(){
		return titleView;
	}
	
	/**
	 * Does nothing before onCreateView has bound the title view, or when title is null.
	 */
	public void bindTitle(SecondMenuBean title){
		if(titleView != null){
			if(title != null){
				titleView.setTitleLogo(title.getLogo720());
				titleView.setTitleData(title.getSecondMenus());
			}
		}
	}
	
	/**
	 * The listener is stored so onStart can attach it if the title view did not exist when this
	 * was called.
	 */
	public void setOnItemChangeListener(OnItemChangeListener l){
		this.changeListener = l;
		if(titleView != null){
			titleView.setOnCheckedChangListener(l);
		}
	}
	
	/**
	 * Hides the list header, and replaces the adapter only when both lists are non-empty;
	 * otherwise the previous pages stay.
	 */
	public void setScheduleData(ArrayList codes,List dayLists){
		listHeadView.setVisibility(View.GONE);
		
		if(codes != null && !codes.isEmpty() && dayLists!= null && !dayLists.isEmpty()){
			SchedulePagerAdapter mAdapter = new SchedulePagerAdapter(getActivity(), codes, dayLists);
			listPager.setAdapter(mAdapter);
		}
	}
	
	public void setScheduleList(List data,String typecode,String currentCode){
		// The header row is hidden only for typecode "ouguan" or "yaguan" combined with
		// currentCode "xiaozusai"; every other combination, including null codes, shows it.
		if(!TextUtils.isEmpty(typecode) && (typecode.equals("ouguan") || typecode.equals("yaguan")) && !TextUtils.isEmpty(currentCode) && currentCode.equals("xiaozusai")){
			listHeadView.setVisibility(View.GONE);
		}else{
			listHeadView.setVisibility(View.VISIBLE);
		}
		SchedulePagerAdapter schedulePagerAdapter = new SchedulePagerAdapter(getActivity(), data);
		listPager.setAdapter(schedulePagerAdapter);
	}
	
	protected View getPager(){
		return listPager;
	}

	public OnItemChangeListener getChangeListener() {
		return changeListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_browse_schedule, container, false);
		bindViews(view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		if(titleView.getOnMenuCheckedChangeListener() == null){
			titleView.setOnCheckedChangListener(changeListener);
		}
		// Highlights the hint from the first 【 through the first 】 inclusive; for "ab【cd】e" start
		// is 2 and end is 5, so the span covers 2 up to 6.
		String strs = hintView.getText().toString();
		int start = strs.indexOf("【");
		int end = strs.indexOf("】");
		hintView.setText(HighlightSpanUtil.highlight(strs ,start, end + 1, getResources().getColor(R.color.orange_cc)));
	}
}
