/*
 * Shows the league logo and a single-choice menu list built from a MenuBean, and reports clicks
 * and selections to two listeners that the parent sets. setMenuData stores the bean and rebinds at
 * once, so it needs the views from onCreateView. A click or a selection first restyles the visible
 * rows so only the chosen one has the focus style, then calls its listener with the view and
 * position.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Bundle;
import android.support.v17.leanback.widget.ap;
import android.support.v17.leanback.widget.aq;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.MenuBean;
import com.brivelia.sport.browse.views.BrowseMenuAdapter;
import com.brivelia.sport.browse.views.EnlargeTextView;
import com.brivelia.sport.browse.views.MemoryListView;
import com.brivelia.sport.util.SportLog;

public class BrowseHeadersFragment extends Fragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	private ImageView logoView;
	private MenuBean menuData;
	private MemoryListView menuList;
	private ap itemClickListener;
	private aq itemSelectedListener;

	/**
	 * Same as getView below: both return the list, not the inflated root.
	 */
	public View getHeadersView() {
		return menuList;
	}

	public void setItemClickListener(ap itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setItemSelectedListener(aq itemSelectedListener) {
		this.itemSelectedListener = itemSelectedListener;
	}

	public void setMenuData(MenuBean data) {
		this.menuData = data;
		bindMenuData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_browse_header, container, false);

		logoView = (ImageView) v.findViewById(R.id.menu_match_logo);

		menuList = (MemoryListView) v.findViewById(R.id.menu_item_list);
		menuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		menuList.setOnItemClickListener(this);
		menuList.setOnItemSelectedListener(this);

		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SportLog.warn("MenuHeadersFragment", "onItemClick");
		updateSelection(view);
		if (itemClickListener != null) {
			itemClickListener.a(view, position);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		updateSelection(view);
		if (itemSelectedListener != null) {
			itemSelectedListener.a(view, position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Only rows currently laid out are children, so rows off screen keep whatever style they had.
	 * Every row must be an EnlargeTextView, or the cast throws.
	 */
	private void updateSelection(View view) {
		int count = menuList.getChildCount();
		for (int i = 0; i < count; i++) {
			EnlargeTextView child = (EnlargeTextView) menuList.getChildAt(i);
			if (child == view) {
				child.applyFocusStyle(true);
			} else {
				child.applyFocusStyle(false);
			}
		}
	}

	/**
	 * Returns the list instead of the inflated root, so BrowseBaseFragment's requestFocus lands on
	 * the list directly.
	 */
	@Override
	public View getView() {
		return menuList;
	}

	private void bindMenuData() {
		// An empty logo hides the view, and a later non-empty logo shows it again.
		if (!TextUtils.isEmpty(menuData.getLogo720())) {
			logoView.setVisibility(View.VISIBLE);
			Picasso.with(getActivity()).load(menuData.getLogo720()).into(logoView);
		} else {
			logoView.setVisibility(View.GONE);
		}
		// A null or empty item list only logs, and the previous adapter stays in place.
		if (menuData.getItems() == null || menuData.getItems().isEmpty()) {

			SportLog.error("MenuHeadersFragment", "HeaderMenuList data is null or empty!");
		} else {
			// Old rows are cleared before the new adapter is set, and the selection goes back to
			// the first row on every bind.
			if (menuList.getChildCount() > 0) {
				menuList.removeAllViews();
			}
			BrowseMenuAdapter adapter = new BrowseMenuAdapter(getActivity(), menuData.getItems());
			menuList.setAdapter(adapter);
			menuList.setSelection(0);
		}
	}
}
