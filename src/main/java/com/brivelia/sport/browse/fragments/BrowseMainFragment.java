package com.brivelia.sport.browse.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.RoundDialog;
import com.brivelia.sport.browse.bean.HeaderBean;
import com.brivelia.sport.browse.bean.MenuBaseBean;
import com.brivelia.sport.browse.bean.MenuBean;
import com.brivelia.sport.browse.bean.SecondMenuBean;
import com.brivelia.sport.browse.views.OnItemChangeListener;
import com.brivelia.sport.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The browse page: the headers come from sportsMenu.action for match_value, each header loads its
 * second menu into the title row of its tab, and each title entry loads that tab's content. The
 * page is set up by the "browse_bundle" extra (pageType review or reserve, match_name,
 * match_value).
 */
public class BrowseMainFragment extends BrowseBaseFragment implements FirstLayoutCallback {

	MenuBean mainData;
	SecondMenuBean menuData;
	String pageType = "review";
	String matchName;
	String matchValue;
	String firstMenu;
	String secondMenu;
	String playSegmentId;
	ArrayList filterData = new ArrayList();
	/** Reserve page on the "reserve_local" header: the list comes from the stored reservations. */
	boolean localMode = false;
	boolean reloadPending = false;
	RoundDialog roundDialog;
	Handler mainHandler = new BrowseMainHandler(this);
	/** Highlights page last asked for; setupContent asks for the next one. */
	int wonderfulPage = 1;
	boolean wonderfulLoading = false;
	/** Round picked in the round dialog; the schedule turns to its page. */
	int roundIndex = 0;

	public BrowseMainFragment() {
		firstLayoutCallback = this;
	}

	/**
	 * Header value to tab: 1 highlights, 2 rank and shooters, 3 schedule, any other 0 versus.
	 */
	static int getTab(String value) {
		if (value.equals("wonderful")) {
			return 1;
		} else if (value.equals("rank")) {
			return 2;
		} else if (value.equals("schedule")) {
			return 3;
		}
		return 0;
	}

	/**
	 * Selecting the header that is already shown loads nothing again.
	 */
	static void onHeaderSelected(BrowseMainFragment f, HeaderBean item) {
		String value = ((MenuBaseBean) item).getValue();
		if (TextUtils.isEmpty(value) || value.equals(f.firstMenu)) {
			return;
		}
		int tab = f.pageType.equals("review") ? getTab(value) : 0;
		// The title row takes only its first menu, so a later versus header gets a page of its own.
		if (f.firstMenu != null && tab == 0 && f.versusFragment != null) {
			f.getFragmentManager().beginTransaction().remove(f.versusFragment).commitAllowingStateLoss();
			f.getFragmentManager().executePendingTransactions();
			if (f.currentFragment == f.versusFragment) {
				f.currentFragment = null;
			}
			f.versusFragment = null;
		}
		f.firstMenu = value;
		f.localMode = value.equals("reserve_local");
		// Each header builds its own round dialog from its own second menu.
		if (f.roundDialog != null && f.roundDialog.isShowing()) {
			f.roundDialog.dismiss();
		}
		f.roundDialog = null;
		f.setCurrentTab(tab);
		f.setEmptyState(false, false);
		f.setRefreshing(true);
		TaskExecutor.execute(new SecondaryDataLoadTask(f));
	}

	/**
	 * A title entry was checked: its key becomes the second menu and the tab's content loads.
	 */
	static void onItemSelected(BrowseMainFragment f, int row) {
		if (f.menuData == null || f.menuData.getSecondMenus() == null
				|| row >= f.menuData.getSecondMenus().size()) {
			return;
		}
		f.secondMenu = ((MenuBaseBean) f.menuData.getSecondMenus().get(row)).getValue();
		f.roundIndex = 0;
		f.loadContent();
	}

	void loadContent() {
		setRefreshing(true);
		switch (getCurrentTab()) {
			case 1:
				wonderfulPage = 1;
				wonderfulLoading = true;
				TaskExecutor.execute(new WonderfulLoadTask(this, wonderfulPage));
				break;
			case 2:
				if ("shooter".equals(secondMenu)) {
					TaskExecutor.execute(new ItemLoadTask(this));
				} else {
					TaskExecutor.execute(new ResultLoadTask(this));
				}
				break;
			case 3:
				filterData = new ArrayList();
				TaskExecutor.execute(new ListLoadTask(this));
				break;
			default:
				// The rows of the last load go before the new ones come.
				setVersusData((Map) null, false);
				if (pageType.equals("reserve")) {
					TaskExecutor.execute(new SubMenuLoadTask(this));
				} else if (firstMenu.startsWith("playsegment")) {
					playSegmentId = secondMenu;
					TaskExecutor.execute(new PlaySegmentLoadTask(this));
				} else {
					TaskExecutor.execute(new PlaybackLoadTask(this));
				}
				break;
		}
	}

	/**
	 * Down on the focused highlights list asks for the next page, one request at a time.
	 */
	@Override
	void setupContent() {
		if (!wonderfulLoading) {
			wonderfulLoading = true;
			wonderfulPage++;
			TaskExecutor.execute(new WonderfulLoadTask(this, wonderfulPage));
		}
	}

	@Override
	public void onFirstLayout(Activity activity) {
		setRefreshing(true);
		TaskExecutor.execute(new MainDataLoadTask(this));
	}

	void setupHeaders(MenuBean data) {
		setMenuData(data);
		// The page starts with focus on the headers.
		if (headersFragment != null) {
			headersFragment.getView().requestFocus();
		}
	}

	void bindMenu(SecondMenuBean data, String league) {
		setSecondMenuData(data, league);
		// The highlights tab has no title row, so its content loads at once.
		if (getCurrentTab() == 1) {
			loadContent();
		}
	}

	void setRefreshing(boolean refreshing) {
		setLoadingVisible(refreshing);
	}

	void setEmptyState(boolean empty, boolean football) {
		showNoData(empty, football);
	}

	void bindReserveList(List list, boolean local, boolean changePage) {
		setKeyword(local ? getString(R.string.sportB_reserve_local) : matchName);
		setVersusData(list, local, changePage);
	}

	void bindMap(Map map, boolean changePage) {
		setVersusData(map, changePage);
	}

	void bindPlaySegments(Map map, String segmentId) {
		setVersusData(map, true);
	}

	void bindRankMap(Map map) {
		setRankData(map);
	}

	/**
	 * The rank rows' kind goes by the league.
	 */
	void bindRankList(List list, String type) {
		setRankData(list, matchValue);
	}

	void bindListByMenu(List list, String match, String menu) {
		setScheduleData(list, match, menu);
		if (roundIndex > 0 && scheduleFragment != null) {
			((VerticalViewPager) ((VersusScheduleFragment) scheduleFragment).getPager()).setCurrentItem(roundIndex);
		}
	}

	void bindFilteredList(ArrayList dates, List list) {
		setScheduleData(dates, list);
	}

	void bindItemList(List pages) {
		setRankData(pages);
	}

	void setHeadersFocusable(boolean focusable) {
		if (headersFragment != null && headersFragment.getView() != null) {
			headersFragment.getView().setFocusable(focusable);
		}
	}

	OnItemChangeListener getRoundItems() {
		return new RoundSelectListener(this);
	}

	DialogInterface.OnCancelListener getCancelListener() {
		return new BrowseCancelListener(this);
	}

	DialogInterface.OnDismissListener getDismissListener() {
		return new BrowseDismissListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getActivity().getIntent().getBundleExtra("browse_bundle");
		if (bundle != null) {
			pageType = bundle.getString("pageType");
			matchName = bundle.getString("match_name");
			matchValue = bundle.getString("match_value");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setOnItemChangeListener(new RowSelectListener(this));
		setRowSelectedListener(new ReserveItemClickListener(this));
		setItemViewClickedListener(new RowHeaderCountListener(this));
		setItemClickListener(new HeaderClickListener(this));
		setItemSelectedListener(new ItemSelectListener(this));
		setHeaderVisibilityListener(new MessageCancelListener(this));
		setCurrentTab(0);
		if (SportsDataLoader.isBasketballLeague(matchValue)) {
			showLoading();
		}
	}

	@Override
	public void onDestroy() {
		mainHandler.removeCallbacksAndMessages(null);
		if (roundDialog != null && roundDialog.isShowing()) {
			roundDialog.dismiss();
		}
		super.onDestroy();
	}
}
