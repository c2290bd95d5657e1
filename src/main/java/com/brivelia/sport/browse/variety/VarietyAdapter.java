/*
 * Presents a finite list as an endless sequence. getCount reports Integer.MAX_VALUE and each
 * position is wrapped by modulo into the list, so the gallery can scroll far in either direction
 * from a middle start. Item views are VarietyItemView instances, reused through a
 * VarietyViewHolder stored as the view's tag.
 */
package com.brivelia.sport.browse.variety;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class VarietyAdapter extends BaseAdapter {
	private List items;
	private int itemCount = 0;
	private Context context;

	public VarietyAdapter(List items, Context context) {
		// A null or empty input is replaced by a new empty list, so items is never null.
		if (items == null || items.isEmpty()) {
			this.items = new ArrayList();
		} else
			this.items = items;
		itemCount = this.items.size();
		this.context = context;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int postion) {
		// With 5 items, position 5003 maps to index 3.
		int index = postion % itemCount;
		return items.get(index);
	}

	@Override
	public long getItemId(int p1) {
		return p1 % itemCount;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		VarietyViewHolder viewholder;
		View itemView;
		if (view == null) {
			itemView = new VarietyItemView(context);
			viewholder = new VarietyViewHolder(this);
			viewholder.itemView = (VarietyItemView) itemView;
			itemView.setTag(viewholder);
		} else {
			itemView = view;
			viewholder = (VarietyViewHolder) view.getTag();
		}
		int index = position % itemCount;
		VarietyBean btmp = (VarietyBean) items.get(index);
		viewholder.itemView.setVarietyData(btmp);
		return itemView;
	}
}
