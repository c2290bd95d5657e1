/*
 * Keeps the fragment's headers-shown state in step with where focus lands, and routes incoming
 * focus into the headers list only while the headers are shown.
 */
package com.brivelia.sport.browse.fragments;

import android.graphics.Rect;
import android.support.v17.leanback.widget.BrowseFrameLayout;
import android.view.View;

import com.brivelia.sport.R;

class HeaderChildFocusListener implements BrowseFrameLayout.OnChildFocusListener {
	final BrowseBaseFragment fragment;

	HeaderChildFocusListener(BrowseBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestChildFocus(View parent, View focused) {
		// Focus landing in the content container hides the headers, and focus landing in the
		// headers shows them; the state checks skip redundant setHeadersShown calls.
		int id = parent.getId();
		if(id == R.id.sport_browse_base_container && fragment.headersShown){
			fragment.setHeadersShown(false);
		}else if(id == R.id.sport_browse_base_headers && !fragment.headersShown){
			fragment.setHeadersShown(true);
		}
	}

	@Override
	public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
		if(!fragment.headersShown){
			return false;
		}
		return fragment.headersFragment.getHeadersView().requestFocus(direction, previouslyFocusedRect);
	}
}
