/*
 * Supplies pager pages for ranking data, and the last setter called decides the mode. In modes 0,
 * 1 and 3, each page is a non-focusable ListView with its own RankAdapter over one element of a
 * list of lists. Mode 1 shows shooter rows, and mode 3 makes the inner adapter use its
 * StandingsLine rows. In mode 2, each page stacks up to two RankStandingsViews, built from
 * consecutive entries of a key-to-list map. Every setter replaces null with an empty container and
 * calls notifyDataSetChanged.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.ListView;
import com.brivelia.sport.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankPagerAdapter extends PagerAdapter{
	private List rankGroups;
	private List shooterGroups;
	/**
	 * Maps a string key to a list; in mode 2 each key and its list are handed together to one
	 * RankStandingsView, and the map's iteration order sets page order.
	 */
	private Map standingsMap;
	private Context context;
	// 0 --- rank, 1 --- shooter, 2 --- grouped standings, 3 --- standings lines
	private int mode = 0;

	public RankPagerAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Mode 2 puts two map entries on each page, so the count is half the map size rounded up: 5
	 * entries give 2 + 1 = 3 pages.
	 */
	@Override
	public int getPageCount() {
		int count = 0;
		if (mode == 0 || mode == 3) {
			count = rankGroups.size();
		}else if (mode == 1) {
			count = shooterGroups.size();
		}else if (mode == 2) {
			count = (standingsMap.size()%2 == 0 ? standingsMap.size()/2 : standingsMap.size()/2 + 1);
		}
		return count;
	}

	/**
	 * instantiateItem returns the page view itself as its key, so an identity check is enough to
	 * match them.
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * Each known mode adds its page view to the container and returns it; an unknown mode adds
	 * nothing and returns null.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object object = null;
		if (mode == 0) {
			// List pages have no scrollbar, no focus and a transparent selector, and each gets a
			// fresh RankAdapter over rankGroups.get(position) in team-row mode.
			ListView listView = new ListView(context);
			listView.setVerticalScrollBarEnabled(false);
			listView.setFocusable(false);
			listView.setFocusableInTouchMode(false);
			listView.setSelector(android.R.color.transparent);
			RankAdapter adapter = new RankAdapter(context);
			adapter.setRanks((List) (rankGroups.get(position)), 0);
			listView.setAdapter(adapter);
			
			container.addView(listView);
			object = listView;
		}else if (mode == 1) {
			ListView listView = new ListView(context);
			listView.setVerticalScrollBarEnabled(false);
			listView.setFocusable(false);
			listView.setFocusableInTouchMode(false);
			listView.setSelector(android.R.color.transparent);
			RankAdapter adapter = new RankAdapter(context);
			// setShooters switches the inner adapter to shooter rows.
			adapter.setShooters((List) (shooterGroups.get(position)));
			listView.setAdapter(adapter);
			
			container.addView(listView);
			object = listView;
		}else if (mode == 3) {
			ListView listView = new ListView(context);
			listView.setVerticalScrollBarEnabled(false);
			listView.setFocusable(false);
			listView.setFocusableInTouchMode(false);
			listView.setSelector(android.R.color.transparent);
			RankAdapter adapter = new RankAdapter(context);
			// Mode 3 reuses rankGroups but asks the inner adapter for mode 2, which builds
			// StandingsLine rows.
			adapter.setRanks((List) (rankGroups.get(position)), 2);
			listView.setAdapter(adapter);
			
			container.addView(listView);
			object = listView;
		}else if (mode == 2) {
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			
			// Copies the keys in the map's iteration order; for the LinkedHashMap that
			// setStandings creates, this is insertion order.
			String[] dateArray = (String[]) standingsMap.keySet().toArray(new String[]{});
			
			// Page p shows entries 2p and 2p+1 when they exist; with 5 entries, page 2 shows only
			// index 4.
			if (position*2 < standingsMap.size()) {
				RankStandingsView standingsView = new RankStandingsView(context);
				standingsView.setRankData(dateArray[position*2], (List) (standingsMap.get(dateArray[position*2])));
				linearLayout.addView(standingsView);
			}
			
			if (position*2+1 < standingsMap.size()) {
				RankStandingsView standingsView = new RankStandingsView(context);
				// Only the second table on a page gets the extra top padding.
				standingsView.setTopPadding();
				standingsView.setRankData(dateArray[position*2+1], (List) (standingsMap.get(dateArray[position*2+1])));
				linearLayout.addView(standingsView);
			}
			
			container.addView(linearLayout);
			object = linearLayout;
		}
		
		return object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
	}
	
	/**
	 * Each element of datas is one page's list of ShooterBean items.
	 */
	public void setShooterGroups(List datas){
		if (datas != null) {
			shooterGroups = datas;
		}else {
			shooterGroups = new ArrayList();
		}
		mode = 1;
		notifyDataSetChanged();
	}

	/**
	 * Each element is one page's list of RankBean items; mode should be 0 or 3 here, because mode
	 * 1 pages read shooterGroups and mode 2 pages read the map.
	 */
	public void setRankGroups(List datas, int mode) {
		if (datas != null) {
			rankGroups = datas;
		}else {
			rankGroups = new ArrayList();
		}
		this.mode = mode;
		notifyDataSetChanged();
	}
	
	/**
	 * A null map becomes an empty LinkedHashMap, which gives 0 pages.
	 */
	public void setStandings(Map map){
		if (map != null) {
			standingsMap = map;
		}else {
			standingsMap = new LinkedHashMap();
		}
		mode = 2;
		notifyDataSetChanged();
	}

}
