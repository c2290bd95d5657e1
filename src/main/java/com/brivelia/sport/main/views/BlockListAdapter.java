/*
 * Creates a new BlockView for each BlockBean in the list and sizes and spaces it by position. The
 * first item is wider and has a larger left margin, every later item is narrower with a small gap,
 * and the last item also gets a right margin.
 */
package com.brivelia.sport.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.sport.R;
import com.brivelia.sport.main.BlockBean;
import com.brivelia.sport.widget.ViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlockListAdapter implements ViewAdapter {
	private List blocks;
	private Context context;
	
	/**
	 * A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
	 */
	public BlockListAdapter(List blocks,Context context) {
		if (blocks == null) {
			blocks = new ArrayList();
		}
		this.blocks =  blocks;
		this.context = context;
	}

	@Override
	public int getCount() {
		return blocks.size();
	}

	@Override
	public View getView(ViewGroup paramViewGroup, int paramInt) {
		BlockView view = new BlockView(context);
		// Edits the FrameLayout.LayoutParams that BlockView's constructor already set, rather than
		// creating new ones.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		// Position 0 gets width_357 and a space_77 left margin. All other positions get width_307
		// and a space_7 gap. Each value is scaled through ScreenFit.
		if (paramInt == 0) {
			params.leftMargin = ScreenFit.scaleIntDefault(context,context.getResources().getDimensionPixelSize(R.dimen.space_77));
			params.width = ScreenFit.scaleIntDefault(context,context.getResources().getDimensionPixelSize(R.dimen.width_357));
		} else {
			params.leftMargin = ScreenFit.scaleIntDefault(context,context.getResources().getDimensionPixelSize(R.dimen.space_7));
			params.width = ScreenFit.scaleIntDefault(context,context.getResources().getDimensionPixelSize(R.dimen.width_307));
		}
		// Height is scaled with scaleIntByMin, while widths and margins use scaleIntDefault.
		params.height = ScreenFit.scaleIntByMin(context,context.getResources().getDimensionPixelSize(R.dimen.height_282));
		// In a one-item list, position 0 is also the last, so it gets both the wide layout and the
		// right margin.
		if (paramInt == getCount() - 1) {
			params.rightMargin = ScreenFit.scaleIntDefault(context,context.getResources().getDimensionPixelSize(R.dimen.space_77));
		}
		view.setLayoutParams(params);
		// Every element must be a BlockBean; any other type throws ClassCastException here.
		BlockBean block = (BlockBean)blocks.get(paramInt);
		view.setBlockData(block);
		return view;
	}

}
