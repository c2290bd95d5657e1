/*
 * Hosts a side header menu and four tab fragments, and slides the header in and out. setCurrentTab
 * shows one child, found by its tag, hides the previous one and wires the stored listeners into
 * it; the data setters forward only to the child of the current tab. setHeadersShown animates both
 * containers by headerOffset and, with the back stack on, pushes a named entry on hide and pops
 * back to it on show. Views and listeners are set up in onCreateView, args and loadingDialog only
 * in onActivityCreated, and child references are dropped in onDestroyView.
 */
package com.brivelia.sport.browse.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v17.leanback.widget.BrowseFrameLayout;
import android.support.v17.leanback.widget.ap;
import android.support.v17.leanback.widget.aq;
import android.support.v17.leanback.widget.ar;
import android.support.v17.leanback.widget.as;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.bean.MenuBean;
import com.brivelia.sport.browse.bean.SecondMenuBean;
import com.brivelia.sport.browse.views.NoDataView;
import com.brivelia.sport.browse.views.OnItemChangeListener;
import com.brivelia.sport.browse.views.OnStateChangeListener;
import com.brivelia.sport.browse.views.SecondMenuTitleView;
import com.brivelia.sport.efferct.ViewAnimations;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BrowseBaseFragment extends Fragment {

	private OnItemChangeListener onItemChangeListener;
	private OnStateChangeListener stateChangeListener;
	private BrowseFrameLayout frameLayout;
	private BrowseFrameLayout headersContainer;
	private BrowseFrameLayout contentContainer;;
	private ImageView arrowView;
	/**
	 * Tracks whether the header menu is on screen; initViews and setHeadersShown set it, and it is
	 * saved under "headerShow" when no back stack listener exists.
	 */
	boolean headersShown = true;

	Fragment wonderfulFragment;
	Fragment versusFragment;
	Fragment rankFragment;
	Fragment scheduleFragment;
	/**
	 * The child now in the content container; showChildFragment hides it before showing another.
	 */
	Fragment currentFragment;
	BrowseHeadersFragment headersFragment;
	/**
	 * 0 versus, 1 wonderful, 2 rank, 3 schedule, matching the switch in setCurrentTab.
	 */
	int currentTab = 0;
	/**
	 * Always true here, so onCreateView always creates the back stack listener and setHeadersShown
	 * always uses the back stack.
	 */
	private boolean useBackStack = true;
	/**
	 * Set in onActivityCreated; until then setLoadingVisible does nothing, since loadingDialog is
	 * created there too.
	 */
	private boolean activityCreated = false;

	/**
	 * Read in onActivityCreated and passed to each child that showChildFragment creates; a child
	 * created before that gets null arguments.
	 */
	private Bundle args;
	private NoDataView noDataView;
	private as itemViewClickedListener;
	private ar rowSelectedListener;
	private ap itemClickListener;
	private aq itemSelectedListener;
	private BackStackListener backStackListener;

	private HeaderVisibilityListener headerVisibilityListener;

	/**
	 * Header width in pixels after screen scaling. The content sits this far right while the
	 * header shows, and the header moves this far left when hidden.
	 */
	private int headerOffset;

	/**
	 * Built with this fragment and attached to frameLayout in onCreateView, as is the child focus
	 * listener below.
	 */
	private final BrowseFrameLayout.OnFocusSearchListener focusSearchListener = new HeaderFocusSearchListener(this);

	private final BrowseFrameLayout.OnChildFocusListener childFocusListener = new HeaderChildFocusListener(
			this);

	/**
	 * Passed to every content slide in setHeadersShown.
	 */
	private Animator.AnimatorListener headerAnimatorListener = new HeaderAnimatorListener(
			this);

	abstract void setupContent();

	/**
	 * Looks the child up by its class-name tag in the activity's fragment manager and creates it
	 * with args if it is absent; the result comes from this lookup, not from the fragment
	 * argument. When it differs from currentFragment the old child is hidden and the new one shown
	 * or added, and the commit allows state loss, so a switch right after state is saved does not
	 * throw. With no change nothing is committed.
	 */
	private Fragment showChildFragment(Fragment fragment, String tag) {

		// support-v4 r7 has no child fragment manager: the children go to the activity's one.
		FragmentTransaction ft = this.getFragmentManager().beginTransaction();
		fragment = this.getFragmentManager().findFragmentByTag(tag);
		if (fragment == null)
			fragment = Fragment.instantiate(getActivity(), tag, args);

		if (fragment != currentFragment) {

			// On the first switch currentFragment is null and nothing is hidden.
			if (currentFragment != null)
				ft.hide(currentFragment);

			// A child added earlier was only hidden, so it is shown again rather than added a
			// second time.
			if (fragment.isAdded())
				ft.show(fragment);
			else
				ft.add(R.id.sport_browse_base_container, fragment, tag);

			ft.commitAllowingStateLoss();
		}
		return fragment;
	}

	/**
	 * Puts the layout in its header-shown state: content moved right by headerOffset and the arrow
	 * faded out, each with a duration of 250.
	 */
	private void initViews() {

		ViewAnimations.moveToX(contentContainer, headerOffset, 250);
		ViewAnimations.fadeTo(arrowView, 0, 250);
		headersShown = true;
	}

	/**
	 * Forwards to the wonderful child only while tab 1 is current; otherwise the call is dropped.
	 */
	final void notifyWonderfulZOrder(boolean off) {
		SportLog.error("BrowseBaseFragment", "changeWonderFulVVZorder=====>>>");
		if (currentTab == 1 && wonderfulFragment != null) {
			((WonderfulFragment) wonderfulFragment).setVideoZOrder(off);
		}
	}

	void setCurrentTab(int position) {

		// Positions outside 0 to 3 return here, so the default branch below is never reached.
		if (position > 3 || position < 0)
			return;

		// Runs before currentTab changes, so it acts only when leaving tab 1 or selecting it
		// again: from tab 1 to tab 2 it passes false, from tab 1 to tab 1 it passes true.
		if (currentTab == 1 && wonderfulFragment != null)
			((WonderfulFragment) wonderfulFragment).setPlaybackActive(position == 1);

		currentTab = position;
		switch (position) {

			default:
			case 0: {
				versusFragment = showChildFragment(versusFragment, BrowseVersusFragment.class.getName());
				currentFragment = versusFragment;
				// Each stored listener is copied into the versus child only if the child has none,
				// so a listener the child already holds, for example from an earlier switch to
				// this tab, is kept.
				if (onItemChangeListener != null
						&& ((BrowseVersusFragment) currentFragment).getOnItemChangeListener() == null) {
					((BrowseVersusFragment) currentFragment)
							.setOnItemChangeListener(onItemChangeListener);
				}
				if (stateChangeListener != null
						&& ((BrowseVersusFragment) currentFragment).getOnStateChangeListener() == null)
					((BrowseVersusFragment) currentFragment).setOnStateChangeListener(stateChangeListener);

				if (rowSelectedListener != null
						&& ((BrowseVersusFragment) currentFragment).getRowSelectedListener() == null)
					((BrowseVersusFragment) currentFragment)
							.setRowSelectedListener(rowSelectedListener);
				if (itemViewClickedListener != null
						&& ((BrowseVersusFragment) currentFragment).getItemViewClickedListener() == null)
					((BrowseVersusFragment) currentFragment)
							.setItemViewClickedListener(itemViewClickedListener);

			}
			break;
			case 1:
				// The wonderful child gets no listeners here.
				wonderfulFragment = showChildFragment(wonderfulFragment, WonderfulFragment.class.getName());
				currentFragment = wonderfulFragment;
				break;
			case 2:
				rankFragment = showChildFragment(rankFragment, VersusRankFragment.class.getName());
				currentFragment = rankFragment;
				// The rank and schedule children get only the item change listener.
				if (onItemChangeListener != null
						&& ((VersusRankFragment) currentFragment).getOnItemChangeListener() == null)
					((VersusRankFragment) currentFragment)
							.setOnItemChangeListener(onItemChangeListener);
				break;
			case 3:
				scheduleFragment = showChildFragment(scheduleFragment, VersusScheduleFragment.class.getName());
				currentFragment = scheduleFragment;
				if (onItemChangeListener != null
						&& ((VersusScheduleFragment) currentFragment).getChangeListener() == null)
					((VersusScheduleFragment) currentFragment)
							.setOnItemChangeListener(onItemChangeListener);
				break;
		}
	}

	/**
	 * Passes straight to headersFragment, so it must be called after onCreateView and before
	 * onDestroyView, while that reference is set; the same holds for setItemSelectedListener.
	 */
	public void setItemClickListener(ap itemClickListener) {
		this.itemClickListener = itemClickListener;
		headersFragment.setItemClickListener(itemClickListener);
	}

	public void setItemSelectedListener(aq itemSelectedListener) {
		this.itemSelectedListener = itemSelectedListener;
		headersFragment.setItemSelectedListener(itemSelectedListener);
	}

	/**
	 * Only stored; setCurrentTab hands it to the versus child when tab 0 is shown and the child
	 * has none, as it does for setItemViewClickedListener.
	 */
	public void setRowSelectedListener(ar rowSelectedListener) {
		this.rowSelectedListener = rowSelectedListener;
	}

	public void setItemViewClickedListener(as itemViewClickedListener) {
		this.itemViewClickedListener = itemViewClickedListener;

	}

	/**
	 * Ignored when the headers fragment is not set, for example after onDestroyView.
	 */
	void setMenuData(MenuBean data) {

		if (headersFragment != null)
			headersFragment.setMenuData(data);

	}

	void setSecondMenuData(SecondMenuBean data, String league) {

		// Tab 1 and any other value fall to default and drop the data. For tabs 0 and 3, a
		// non-empty league that SportsDataLoader.isEuropeanLeague accepts takes the European path.
		switch (currentTab) {
			default:
				break;
			case 0:
				if (versusFragment != null) {
					if (!TextUtils.isEmpty(league) && SportsDataLoader.isEuropeanLeague(league)) {
						((BrowseVersusFragment) versusFragment).setEuropeanMenuData(data);
					} else {
						((BrowseVersusFragment) versusFragment).setSecondMenuData(data);
					}
				}
				break;

			case 2:
				if (rankFragment != null)
					((VersusRankFragment) rankFragment).setSecondMenuData(data);
				break;
			case 3:
				if (scheduleFragment != null) {
					// Leagues played in rounds pick the round in the round dialog.
					if (!TextUtils.isEmpty(league) && SportsDataLoader.isEuropeanLeague(league)) {
						((SecondMenuTitleView) ((VersusScheduleFragment) scheduleFragment).getTitleView()).ensureDefaultTitle();
					} else {
						((VersusScheduleFragment) scheduleFragment).bindTitle(data);
					}
				}
				break;
		}

	}

	void setHeaderVisibilityListener(HeaderVisibilityListener listener) {
		headerVisibilityListener = listener;
	}

	public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
		this.onItemChangeListener = onItemChangeListener;
	}

	/**
	 * This and the data setters below follow one rule: data reaches a child only when that child
	 * exists and its tab is current, otherwise it is dropped, so callers must switch the tab
	 * first.
	 */
	void setKeyword(CharSequence keyword) {
		if (versusFragment != null && currentTab == 0) {
			((BrowseVersusFragment) versusFragment).setKeyword(keyword);
		}
	}

	void setScheduleData(ArrayList array, List list) {
		if (scheduleFragment != null && currentTab == 3) {
			((VersusScheduleFragment) scheduleFragment).setScheduleData(array, list);
		}
	}

	/**
	 * The three setRankData overloads pass their arguments unchanged to the matching
	 * VersusRankFragment method.
	 */
	void setRankData(List returnTimes) {

		if (rankFragment != null && currentTab == 2)
			((VersusRankFragment) rankFragment).setRankData(returnTimes);
	}

	void setRankData(List returnTimes, String platType) {

		if (rankFragment != null && currentTab == 2)
			((VersusRankFragment) rankFragment).setRankData(returnTimes, platType);
	}

	void setScheduleData(List returnTimes, String platType, String isAllFlag) {

		if (scheduleFragment != null && currentTab == 3)
			((VersusScheduleFragment) scheduleFragment).setScheduleList(returnTimes, platType, isAllFlag);
	}

	void setVersusData(List data, boolean ooo, boolean ss) {
		if (versusFragment != null && currentTab == 0)
			((BrowseVersusFragment) versusFragment).setVersusData(data, ooo, ss);

	}

	void setRankData(Map data) {
		if (rankFragment != null && currentTab == 2)
			((VersusRankFragment) rankFragment).setRankData(data);

	}

	void setWonderfulData(Map data, int category) {
		if (wonderfulFragment != null && currentTab == 1) {
			((WonderfulFragment) wonderfulFragment).setSectionData(data, category);
		}
	}

	void setVersusData(Map data, boolean changePage) {
		if (versusFragment != null && currentTab == 0) {
			((BrowseVersusFragment) versusFragment).setVersusData(data, changePage);
		}
	}

	/**
	 * Slides the header to x 0 or -headerOffset and the content to headerOffset or 0, and fades
	 * the arrow in only when the header hides. With headerOffset 300, hiding moves the header to
	 * -300 and the content to 0.
	 */
	void setHeadersShown(boolean shown) {
		if (shown) {
			ViewAnimations.moveToX(headersContainer, 0, 250);
			ViewAnimations.smoothMoveToX(contentContainer, headerOffset, 250, headerAnimatorListener);
			ViewAnimations.fadeTo(arrowView, 0, 250);
		} else {
			ViewAnimations.moveToX(headersContainer, -headerOffset, 250);
			ViewAnimations.smoothMoveToX(contentContainer, 0, 250, headerAnimatorListener);
			ViewAnimations.fadeTo(arrowView, 1, 250);
		}

		headersShown = shown;
		if (headerVisibilityListener != null) {
			headerVisibilityListener.onVisibilityChanged(headersShown);
		}

		if (useBackStack) {
			if (!shown) {
				// Hiding pushes an empty transaction named backStackName, one entry per hide.
				getFragmentManager().beginTransaction().addToBackStack(backStackName).commit();
			} else {
				// Showing pops back to the entry at the listener's headerStackIndex, that entry
				// included; a negative or too large index skips the pop, so showing still works
				// when no entry is recorded.
				int index = backStackListener.headerStackIndex;
				if (index >= 0 && index < getFragmentManager().getBackStackEntryCount()) {
					FragmentManager.BackStackEntry entry = getFragmentManager()
							.getBackStackEntryAt(index);
					getFragmentManager().popBackStackImmediate(entry.getId(),
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}

				// The headers fragment's getView returns its list, so this focuses the menu list;
				// it needs headersFragment to be set.
				headersFragment.getView().requestFocus();
			}
		}
	}

	void showNoData(boolean show, boolean isBasketball) {
		if (show) {
			// The view is created once, centred in the content container, and reused.
			if (noDataView == null) {
				noDataView = new NoDataView(getActivity());
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.CENTER);
				noDataView.setLayoutParams(params);
			}
			// Removing before adding keeps repeated show calls from adding a view that already has
			// a parent, which addView rejects.
			contentContainer.removeView(noDataView);
			noDataView.setGameFootBall(isBasketball);
			contentContainer.addView(noDataView);
		} else {
			if (noDataView != null) {
				contentContainer.removeView(noDataView);
			}
		}
	}

	int getCurrentTab() {
		return currentTab;
	}

	/**
	 * Shows or hides only when the dialog's state differs, and does nothing before
	 * onActivityCreated or once onDestroy has cleared loadingDialog.
	 */
	void setLoadingVisible(boolean visible) {
		if (activityCreated) {
			if (visible) {
				if (loadingDialog != null && !loadingDialog.isShowing()) {
					loadingDialog.showLoading(getActivity());
				}
			} else {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismissLoading();
				}
			}
		}
	}
	//增加loading界面
	LoadingDialog loadingDialog;

	/**
	 * Needs loadingDialog, so it must run between onActivityCreated and onDestroy.
	 */
	void showLoading() {
		loadingDialog.setLoadingImage("loading_basketball.png", R.drawable.loading_board);
	}

	void setVersusActive(boolean active) {
		if (versusFragment != null && currentTab == 0) {
			((BrowseVersusFragment) versusFragment).setActive(active);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activityCreated = true;
		// args and loadingDialog are set here, after the activity exists, and a global layout
		// listener is added to the root view.
		args = getArguments();
		loadingDialog = new LoadingDialog(getActivity());
		getView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// On recreation the manager has already restored the headers fragment, so it is
		// reused instead of adding a second one.
		if (getFragmentManager().findFragmentById(
				R.id.sport_browse_base_headers) == null) {
			headersFragment = new BrowseHeadersFragment();

			getFragmentManager().beginTransaction()
					.replace(R.id.sport_browse_base_headers, headersFragment)
					.commit();
		} else {
			headersFragment = (BrowseHeadersFragment) getFragmentManager()
					.findFragmentById(R.id.sport_browse_base_headers);
		}

		headerOffset = ScreenFit.scaleIntDefault(getActivity(),
				getResources().getDimensionPixelSize(R.dimen.width_237));

		View root = inflater.inflate(R.layout.fragment_browse_base, container,
				false);
		frameLayout = (BrowseFrameLayout) root
				.findViewById(R.id.sport_browse_base_frame);

		headersContainer = (BrowseFrameLayout) root
				.findViewById(R.id.sport_browse_base_headers);
		contentContainer = (BrowseFrameLayout) root
				.findViewById(R.id.sport_browse_base_container);

		arrowView = (ImageView) root.findViewById(R.id.sport_browse_base_arrow);
		// Both frame listeners were built in field initializers with this fragment.
		frameLayout.setOnFocusSearchListener(focusSearchListener);
		frameLayout.setOnChildFocusListener(childFocusListener);

		if (useBackStack) {
			// The name includes this fragment's toString, so each instance gets its own entry
			// name.
			backStackName = "lbHeadersBackStack_" + this;
			// onCreateView can run again on the same instance when the view is recreated, so the
			// old listener is removed first and two are never registered.
			if (backStackListener != null) {
				getFragmentManager().removeOnBackStackChangedListener(backStackListener);
			}
			backStackListener = new BackStackListener(this);
			getFragmentManager().addOnBackStackChangedListener(backStackListener);
			// The listener receives the saved state, which is null on first creation.
			backStackListener.restoreState(savedInstanceState);

		} else {
			// Without the back stack, the header state comes from the key that onSaveInstanceState
			// writes when no listener exists.
			if (savedInstanceState != null) {
				headersShown = savedInstanceState.getBoolean("headerShow");
			}
		}

		return root;

	}

	/**
	 * Set in onCreateView and used as the transaction name when the header hides.
	 */
	String backStackName;
	FirstLayoutCallback firstLayoutCallback;

	@Override
	public void onDestroy() {
		// The listener sits on the activity's fragment manager, which outlives this fragment, so
		// it is removed here; clearing loadingDialog makes setLoadingVisible a no-op.
		if (backStackListener != null) {
			getFragmentManager().removeOnBackStackChangedListener(backStackListener);
		}
		loadingDialog = null;
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// View-bound references are dropped. showChildFragment finds the children again by tag.
		// The frame stops reporting focus, which moves while the views are taken down.
		frameLayout.setOnChildFocusListener(null);
		headersFragment = null;
		versusFragment = null;
		wonderfulFragment = null;
		scheduleFragment = null;
		rankFragment = null;
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// A back stack listener saves the header state itself; only without one is headersShown
		// written under "headerShow".
		if (backStackListener != null) {
			backStackListener.saveState(outState);
		} else {
			outState.putBoolean("headerShow", headersShown);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Every new view starts with the header shown.
		initViews();
	}

}
