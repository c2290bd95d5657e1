package com.brivelia.sport.browse.fragments;

import android.os.Bundle;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.RowHeaderView;
import android.support.v17.leanback.widget.ar;
import android.support.v17.leanback.widget.as;
import android.support.v17.leanback.widget.au;
import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bh;
import android.support.v17.leanback.widget.w;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.browse.bean.SecondMenuBean;
import com.brivelia.sport.browse.presenter.VersusObjectAdapter;
import com.brivelia.sport.browse.presenter.VersusPresenter;
import com.brivelia.sport.browse.presenter.VersusRowHolder;
import com.brivelia.sport.browse.presenter.VersusViewHolder;
import com.brivelia.sport.browse.views.OnItemChangeListener;
import com.brivelia.sport.browse.views.OnStateChangeListener;
import com.brivelia.sport.browse.views.SecondMenuTitleView;
import com.brivelia.sport.provider.ReserveHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Matches page: a title menu over rows of versus cards, one row per title of the data. A card's
 * click goes to the row-selected listener and its focus, through VersusItemClickListener, to the
 * item-view listener.
 */
public class BrowseVersusFragment extends Fragment {
	private SecondMenuTitleView titleView;
	private LinearLayout rowsView;
	ImageView arrowView;
	boolean arrowEnabled = true;

	private OnItemChangeListener onItemChangeListener;
	private OnStateChangeListener onStateChangeListener;
	private ar rowSelectedListener;
	as itemSelectedListener;
	/** The row that holds the focused card. */
	VersusRowHolder headerGrid;
	private CharSequence keyword;
	private VersusPresenter presenter = new VersusPresenter();
	private List holders = new ArrayList();

	public OnItemChangeListener getOnItemChangeListener() {
		return onItemChangeListener;
	}

	public void setOnItemChangeListener(OnItemChangeListener l) {
		onItemChangeListener = l;
		if (titleView != null) {
			titleView.setOnCheckedChangListener(l);
		}
	}

	public OnStateChangeListener getOnStateChangeListener() {
		return onStateChangeListener;
	}

	public void setOnStateChangeListener(OnStateChangeListener l) {
		onStateChangeListener = l;
		if (titleView != null) {
			titleView.setSecondMenuFocusChangeListener(l);
		}
	}

	public ar getRowSelectedListener() {
		return rowSelectedListener;
	}

	public void setRowSelectedListener(ar l) {
		rowSelectedListener = l;
	}

	public as getItemViewClickedListener() {
		return itemSelectedListener;
	}

	public void setItemViewClickedListener(as l) {
		itemSelectedListener = l;
	}

	public void setSecondMenuData(SecondMenuBean data) {
		if (titleView != null && data != null) {
			titleView.setTitleLogo(data.getLogo720());
			titleView.setTitleData(data.getSecondMenus());
		}
	}

	/**
	 * The leagues played in rounds show a single round entry, which opens the round dialog.
	 */
	public void setEuropeanMenuData(SecondMenuBean data) {
		if (titleView != null && data != null) {
			titleView.setTitleLogo(data.getLogo720());
			titleView.ensureDefaultTitle();
		}
	}

	/**
	 * Titles the rows that come as plain lists.
	 */
	public void setKeyword(CharSequence keyword) {
		this.keyword = keyword;
	}

	/**
	 * A plain list becomes one more row; a local list, or a page change, replaces the rows first.
	 * Every card of a local list is reserved.
	 */
	public void setVersusData(List data, boolean local, boolean changePage) {
		if (local || changePage) {
			clearRows();
		}
		if (data != null && !data.isEmpty()) {
			addRow(keyword, data);
		}
		if (local) {
			setActive(true);
		}
	}

	/**
	 * Title to list of matches, one row each; the rows shown before are dropped.
	 */
	public void setVersusData(Map data, boolean changePage) {
		clearRows();
		if (data != null) {
			for (Object entry : data.entrySet()) {
				addRow((CharSequence) ((Map.Entry) entry).getKey(), (List) ((Map.Entry) entry).getValue());
			}
		}
	}

	/**
	 * Marks every card shown as reserved or not.
	 */
	public void setActive(boolean active) {
		for (Object holder : holders) {
			((VersusViewHolder) holder).setActive(active);
		}
	}

	protected View getContentView() {
		return rowsView;
	}

	protected View getTitleView() {
		return titleView;
	}

	private void clearRows() {
		holders.clear();
		headerGrid = null;
		if (rowsView != null) {
			rowsView.removeAllViews();
		}
	}

	private void addRow(CharSequence title, List items) {
		if (rowsView == null) {
			return;
		}
		LinearLayout rowView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.view_versus_row, rowsView, false);
		RowHeaderView headerView = (RowHeaderView) rowView.findViewById(R.id.versus_row_header);
		headerView.setText(TextUtils.isEmpty(title) ? "" : title);
		HorizontalGridView grid = (HorizontalGridView) rowView.findViewById(R.id.versus_row_grid);
		VersusRowHolder row = new VersusRowHolder(rowView, new bh(headerView), grid,
				new w(new VersusObjectAdapter(items), null));
		be rowData = new be();
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			VersusViewHolder holder = (VersusViewHolder) presenter.b(grid);
			presenter.a(holder, item);
			if (item instanceof ReserveBean) {
				holder.setActive(ReserveHelper.hasReserve(getActivity(), (ReserveBean) item));
			}
			holder.i.setOnClickListener(new CardClickListener(this, holder, item, row, rowData));
			holder.i.setOnFocusChangeListener(new CardFocusListener(this, holder, item, row, rowData, i));
			grid.addView(holder.i);
			holders.add(holder);
		}
		rowsView.addView(rowView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_browse_versus, container, false);
		titleView = (SecondMenuTitleView) view.findViewById(R.id.sport_browse_versus_title);
		rowsView = (LinearLayout) view.findViewById(R.id.sport_browse_versus_rows);
		arrowView = (ImageView) view.findViewById(R.id.sport_browse_versus_arrow);
		titleView.setSecondMenuExpandListener(new VersusVisibilityListener(this));
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Listeners set before the view existed are attached now.
		if (titleView.getOnMenuCheckedChangeListener() == null) {
			titleView.setOnCheckedChangListener(onItemChangeListener);
		}
		if (titleView.getOnSecondMenuFocusChangeListener() == null) {
			titleView.setSecondMenuFocusChangeListener(onStateChangeListener);
		}
	}

	/**
	 * A card's click, handed to the row-selected listener.
	 */
	static class CardClickListener implements View.OnClickListener {
		final BrowseVersusFragment fragment;
		final au holder;
		final Object item;
		final VersusRowHolder row;
		final be rowData;

		CardClickListener(BrowseVersusFragment f, au holder, Object item, VersusRowHolder row, be rowData) {
			this.fragment = f;
			this.holder = holder;
			this.item = item;
			this.row = row;
			this.rowData = rowData;
		}

		@Override
		public void onClick(View v) {
			if (fragment.rowSelectedListener != null) {
				fragment.rowSelectedListener.a(holder, item, row, rowData);
			}
		}
	}

	/**
	 * A card taking focus becomes its row's selection; the row becomes headerGrid.
	 */
	static class CardFocusListener implements View.OnFocusChangeListener {
		final BrowseVersusFragment fragment;
		final au holder;
		final Object item;
		final VersusRowHolder row;
		final be rowData;
		final int position;

		CardFocusListener(BrowseVersusFragment f, au holder, Object item, VersusRowHolder row, be rowData,
				int position) {
			this.fragment = f;
			this.holder = holder;
			this.item = item;
			this.row = row;
			this.rowData = rowData;
			this.position = position;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				row.getGrid().setSelectedPosition(position);
				fragment.headerGrid = row;
				new VersusItemClickListener(fragment).a(holder, item, row, rowData);
			}
		}
	}
}
