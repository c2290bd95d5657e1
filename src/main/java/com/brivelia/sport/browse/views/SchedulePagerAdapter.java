/*
 * Supplies pager pages for match schedules in one of two modes, set by the last setter called. In
 * list mode (0), each page is a ListView backed by a ScheduleAdapter over that page's day list. In
 * grouped mode (1), each page is a vertical stack of ScheduleGroupViews. Every page walks the same
 * shared key list two keys at a time and looks each key up in that page's own map. Both setters
 * replace null input with empty lists, set the mode, and call notifyDataSetChanged.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.ListView;
import com.brivelia.sport.R;
import com.brivelia.sport.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SchedulePagerAdapter extends PagerAdapter{
	/**
	 * Ordered keys shared by every grouped page; each page looks them up in its own map.
	 */
	private ArrayList dayKeys;
	/**
	 * One map per page, from a key to a list of ScheduleBean items.
	 */
	private List groupMaps;
	/**
	 * One list of ScheduleBean items per page in list mode.
	 */
	private List dayLists;
	private Context context;
	
	// 0--list, 1--group
	private int mode = 0;
	
	/**
	 * Grouped mode: setDateMaps stores both lists and sets mode 1.
	 */
	public SchedulePagerAdapter(Context context, ArrayList dayKeys, List groupMaps) {
		super();
		this.context = context;
		setDateMaps(dayKeys, groupMaps);
	}

	/**
	 * List mode: setDayLists stores the lists and sets mode 0.
	 */
	public SchedulePagerAdapter(Context context, List dayLists) {
		this.setDayLists(dayLists);
		this.context = context;
	}

	/**
	 * Grouped mode counts pages by groupMaps, not dayKeys; dayKeys decides only how many group
	 * views a page holds.
	 */
	@Override
	public int getPageCount() {
		int size = 0;
		if (mode == 0) {
			size = dayLists.size();
		}else if (mode == 1) {
			size = groupMaps.size();
		}
		
		return size;
	}

	/**
	 * instantiateItem returns the page view itself, so the key matches by identity.
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object object = null;
		if (mode == 0) {
			ListView listView = new ListView(context);
			listView.setVerticalScrollBarEnabled(false);
			listView.setFocusable(false);
			listView.setFocusableInTouchMode(false);
			listView.setSelector(android.R.color.transparent);
			// Each page list spans the container width and wraps its content height.
			listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			listView.setAdapter(new ScheduleAdapter(context, (List) dayLists.get(position)));

			container.addView(listView);
			object = listView;
		}else if (mode == 1) {
			// Keys are taken two per ScheduleGroupView, rounding up: 5 keys give 3 views, and the
			// last fills only its first half.
			int dayCounts = dayKeys.size();
			int count = dayCounts%2 == 0 ? dayCounts/2 : dayCounts/2 + 1;
			
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			
			for (int i = 0; i < count; i++) {
				ScheduleGroupView groupView = new ScheduleGroupView(context);
				android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// space_27 separates the stacked group views.
				lp.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.space_27);
				
				if (i*2 < dayCounts) {
					String dayKey1 = (String) dayKeys.get(i*2);
					// A key missing from this page's map yields null, which setGroup1 rejects, so
					// that half stays invisible.
					groupView.setGroup1(dayKey1, (List) (((Map) (groupMaps.get(position))).get(dayKey1)));
				}
				
				if (i*2+1 < dayCounts) {
					String dayKey2 = (String) dayKeys.get(i*2+1);
					groupView.setGroup2(dayKey2, (List) (((Map) (groupMaps.get(position))).get(dayKey2)));
				}
				
				// Colors alternate by view index: even views get green_dark titles on gray_08
				// blocks, odd views green_dark_deep on gray_06.
				if (i%2 == 0) {
					groupView.setGroupColors(context.getResources().getColor(R.color.green_dark), context.getResources().getColor(R.color.gray_08));
				}else {
					groupView.setGroupColors(context.getResources().getColor(R.color.green_dark_deep), context.getResources().getColor(R.color.gray_06));
				}
				
				linearLayout.addView(groupView, lp);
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
	 * Both lists must be non-null; if either one is null, both are replaced by empty lists and the
	 * page count becomes 0.
	 */
	public void setDateMaps(ArrayList dayKeys, List groupMaps){
		if (dayKeys != null && groupMaps != null) {
			this.dayKeys = dayKeys;
			this.groupMaps = groupMaps;
		}else {
			this.dayKeys = new ArrayList();
			this.groupMaps = new ArrayList();
		}
		 
		mode = 1;
		notifyDataSetChanged();
	}
	
	/**
	 * A null list becomes empty, and the mode goes back to 0.
	 */
	public void setDayLists(List datas){
		if (datas != null) {
			this.dayLists = datas;
		}else {
			this.dayLists = new ArrayList();
		}
		mode = 0;
		notifyDataSetChanged();
	}

}
