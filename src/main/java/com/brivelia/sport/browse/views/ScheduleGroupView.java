/*
 * Shows a horizontal row with two halves, each a group title above a block holding two match
 * lines. Both blocks start invisible. setGroup1 and setGroup2 each reveal their own half only when
 * given a non-empty name and at least two ScheduleBean items. setGroupColors paints the titles and
 * blocks independently of what data has arrived.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.ScheduleBean;

import java.util.List;

public class ScheduleGroupView extends LinearLayout{
	private TextView group1Text;
	private TextView group2Text;
	private LinearLayout child1Layout;
	private LinearLayout child2Layout;
	/**
	 * versusLine1 and versusLine2 sit in the first block; versusLine3 and versusLine4 sit in the
	 * second.
	 */
	private ScheduleItemOuguanChildLine versusLine1;
	private ScheduleItemOuguanChildLine versusLine2;
	private ScheduleItemOuguanChildLine versusLine3;
	private ScheduleItemOuguanChildLine versusLine4;

	public ScheduleGroupView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context){
		// Inflates the layout into this view itself, so the lookups below search its own children.
		inflate(context, R.layout.view_schedule_item_ouguan, this);
		setOrientation(LinearLayout.HORIZONTAL);
		setWeightSum(2f);
		
		group1Text = (TextView) findViewById(R.id.view_schedule_item_ouguan_group1);
		group2Text = (TextView) findViewById(R.id.view_schedule_item_ouguan_group2);
		child1Layout = (LinearLayout) findViewById(R.id.view_schedule_item_ouguan_child1);
		child2Layout = (LinearLayout) findViewById(R.id.view_schedule_item_ouguan_child2);
		
		versusLine1 = (ScheduleItemOuguanChildLine) findViewById(R.id.view_schedule_item_ouguan_versus1);
		versusLine2 = (ScheduleItemOuguanChildLine) findViewById(R.id.view_schedule_item_ouguan_versus2);
		versusLine3 = (ScheduleItemOuguanChildLine) findViewById(R.id.view_schedule_item_ouguan_versus3);
		versusLine4 = (ScheduleItemOuguanChildLine) findViewById(R.id.view_schedule_item_ouguan_versus4);
		
		// INVISIBLE rather than GONE keeps each block's space, so a half that never receives data
		// still holds its place in the row.
		child1Layout.setVisibility(View.INVISIBLE);
		child2Layout.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Applies one color to both group titles and another to both match blocks; visibility is left
	 * unchanged.
	 */
	public void setGroupColors(int groupBgColor, int lineBgColor){
		group1Text.setBackgroundColor(groupBgColor);
		group2Text.setBackgroundColor(groupBgColor);
		
		child1Layout.setBackgroundColor(lineBgColor);
		child2Layout.setBackgroundColor(lineBgColor);
	}
	
	public void setGroup1(String groupName, List dataList){
		// Returns without changes unless the name is non-empty and there are at least two beans,
		// so a rejected half keeps its earlier state. Only the first two beans are shown; with
		// three beans, items 0 and 1 appear.
		if (TextUtils.isEmpty(groupName) || dataList == null || dataList.isEmpty() || dataList.size() < 2) {
			return;
		}
		
		child1Layout.setVisibility(View.VISIBLE);
		group1Text.setText(groupName);
		
		versusLine1.setItemChildData((ScheduleBean) (dataList.get(0)));
		versusLine2.setItemChildData((ScheduleBean) (dataList.get(1)));
	}
	
	/**
	 * Follows the same rule as setGroup1, filling the second block through versusLine3 and
	 * versusLine4.
	 */
	public void setGroup2(String groupName, List dataList){
		if (TextUtils.isEmpty(groupName) || dataList == null || dataList.isEmpty() || dataList.size() < 2) {
			return;
		}
		
		child2Layout.setVisibility(View.VISIBLE);
		group2Text.setText(groupName);
		
		versusLine3.setItemChildData((ScheduleBean) (dataList.get(0)));
		versusLine4.setItemChildData((ScheduleBean) (dataList.get(1)));
	}

}
