/*
 * Runs the owning fragment's first-layout callback once: on the first global layout pass it
 * unregisters itself, then passes the fragment's activity to that callback.
 */
package com.brivelia.sport.browse.fragments;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final BrowseBaseFragment fragment;

	GlobalLayoutListener(BrowseBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		fragment.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
		fragment.firstLayoutCallback.onFirstLayout(fragment.getActivity());
	}
}
