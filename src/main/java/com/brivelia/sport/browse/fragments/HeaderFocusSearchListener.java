/*
 * Picks the next focus target for D-pad moves in the browse screen, based on whether the headers
 * are shown and which tab, 0 to 3, is current. Each tab maps to one content fragment, whose views
 * are reached by casting to its concrete type. Returning null leaves the choice to the frame
 * layout's default focus search.
 */
package com.brivelia.sport.browse.fragments;

import android.support.v17.leanback.widget.BrowseFrameLayout;
import android.view.View;

class HeaderFocusSearchListener implements BrowseFrameLayout.OnFocusSearchListener {
	final BrowseBaseFragment fragment;

	HeaderFocusSearchListener(BrowseBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View onFocusSearch(View focused, int direction) {
		View nextFocus = null;
		switch (direction) {
		// With the headers hidden, left normally goes to the headers list. On tab 1 with the clip
		// list focused it goes to the video container first, so two presses reach the headers.
		// With the headers shown, focus stays put.
		case View.FOCUS_LEFT:
			if(!fragment.headersShown){
				if(fragment.currentTab == 1 && fragment.wonderfulFragment != null && ((WonderfulFragment) fragment.wonderfulFragment).getListView().hasFocus()){
					nextFocus = ((WonderfulFragment) fragment.wonderfulFragment).getVideoContainer();
				}else{
					nextFocus = fragment.headersFragment.getHeadersView();
				}
			}else{
				nextFocus = focused;
			}
			break;
		// Right is ignored while the headers are hidden. Otherwise the tab's entry view is
		// returned unless it already holds focus; tab 1 goes to the video container, or to the
		// clip list if the container is the focused view. If the target already has focus, the
		// current fragment's root view is returned instead.
		case View.FOCUS_RIGHT:
			if(!fragment.headersShown){
				return focused;
			}
			switch (fragment.currentTab) {
			case 0:
				if(fragment.versusFragment != null){
					nextFocus = ((BrowseVersusFragment) fragment.versusFragment).getContentView();
				}
				break;

			case 1:
				if(fragment.wonderfulFragment != null){
					nextFocus = ((WonderfulFragment) fragment.wonderfulFragment).getVideoContainer();
					if(focused == nextFocus){
						nextFocus = ((WonderfulFragment) fragment.wonderfulFragment).getListView();
					}
				}
				break;
			case 2:
				if(fragment.rankFragment != null){
					nextFocus = ((VersusRankFragment) fragment.rankFragment).getContentView();
				}
				break;
			case 3:
				if(fragment.scheduleFragment != null){
					nextFocus = ((VersusScheduleFragment) fragment.scheduleFragment).getPager();
				}
				break;
			default:
				break;
			}
			if(nextFocus != null && !nextFocus.hasFocus()){
				return nextFocus;
			}
			if(fragment.currentFragment != null){
				return fragment.currentFragment.getView();
			}
			nextFocus = null;
			break;
		// Up only acts with the headers hidden and moves to the tab's title view; tab 1 has none,
		// so it falls to the default search.
		case View.FOCUS_UP:
			if(!fragment.headersShown){
				switch (fragment.currentTab) {
				case 0:
					if(fragment.versusFragment != null){
						nextFocus = ((BrowseVersusFragment) fragment.versusFragment).getTitleView();
					}
					break;
				case 1:
					
					break;
				case 2:
					if(fragment.rankFragment != null){
						nextFocus = ((VersusRankFragment) fragment.rankFragment).getTitleView();
					}
					break;
				case 3:
					if(fragment.scheduleFragment != null){
						nextFocus = ((VersusScheduleFragment) fragment.scheduleFragment).getTitleView();
					}
					break;
				default:
					break;
				}
				if(nextFocus != null && !nextFocus.hasFocus()){
					return nextFocus;
				}
			}
			nextFocus = null;
			break;
		case View.FOCUS_DOWN:
			if(!fragment.headersShown){
				
				switch (fragment.currentTab) {
				case 0:
					if(fragment.versusFragment != null){
						nextFocus = ((BrowseVersusFragment) fragment.versusFragment).getContentView();
					}
					break;

				case 1:
					if(fragment.wonderfulFragment != null){
						nextFocus = ((WonderfulFragment) fragment.wonderfulFragment).getListView();
						// When the clip list already holds focus on tab 1, setupContent is called,
						// and the hasFocus check below then yields null.
						if(nextFocus != null && nextFocus.hasFocus()){
							fragment.setupContent();
						}
					}
					break;
				case 2:
					if(fragment.rankFragment != null){
						nextFocus = ((VersusRankFragment) fragment.rankFragment).getContentView();
					}
					break;
				case 3:
					if(fragment.scheduleFragment != null){
						nextFocus = ((VersusScheduleFragment) fragment.scheduleFragment).getPager();
					}
					break;
				default:
					break;
				}
				if(nextFocus != null && !nextFocus.hasFocus()){
					return nextFocus;
				}
			}
			nextFocus = null;
			break;
		default:
			break;
		}
		return nextFocus;
	}
}
