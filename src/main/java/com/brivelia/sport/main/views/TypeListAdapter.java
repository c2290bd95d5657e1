/*
 * Creates a new MainTypeView for each ChannelBean and sets its left margin by position: every
 * fifth item starts with a wide gap. The last item also gets a right margin.
 */
package com.brivelia.sport.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.sport.R;
import com.brivelia.sport.main.ChannelBean;
import com.brivelia.sport.widget.ViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TypeListAdapter implements ViewAdapter {
	private List types;
	private Context context;

	public TypeListAdapter(List types, Context context) {
		// A null list is replaced by an empty one, so getCount is 0.
		if (types == null) {
			types = new ArrayList();
		}
		this.types = types;
		this.context = context;
	}
	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public View getView(ViewGroup paramViewGroup, int position) {
		MainTypeView typeView = new MainTypeView(context);
		// Edits the layout params MainTypeView already has; the cast requires them to be
		// FrameLayout.LayoutParams.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) typeView.getLayoutParams();
		// Positions 0, 5, 10 and so on get the space_77 left margin, and the rest get space_7; for
		// example, position 6 uses space_7.
		if (position % 5 == 0) {
			params.leftMargin = ScreenFit.scaleIntDefault(context,context.getResources().getDimensionPixelSize(R.dimen.space_77));
		} else {
			params.leftMargin = ScreenFit.scaleIntDefault(context,context.getResources().getDimensionPixelSize(R.dimen.space_7));
		}
		
		// The last position also gets a space_77 right margin, so a single item gets both wide
		// margins.
		if (position == getCount() - 1) {
			params.rightMargin = ScreenFit.scaleIntDefault(context,context.getResources().getDimensionPixelSize(R.dimen.space_77));
		}
		typeView.setLayoutParams(params);
		typeView.setTypeData((ChannelBean) types.get(position));
		return typeView;
	}

}
