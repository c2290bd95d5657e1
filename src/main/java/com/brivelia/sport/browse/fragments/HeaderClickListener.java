/*
 * Selects the clicked header at once, using the HeaderBean stored as the view's tag, instead of
 * taking ItemSelectListener's 500 ms delayed path. The tag must be a HeaderBean, or the cast
 * throws.
 */
package com.brivelia.sport.browse.fragments;

import android.support.v17.leanback.widget.ap;
import android.view.View;

import com.brivelia.sport.browse.bean.HeaderBean;
import com.brivelia.sport.util.SportLog;

class HeaderClickListener implements ap {
    final BrowseMainFragment fragment;

    HeaderClickListener(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void a(View view, int position) {
        SportLog.debug("BrowseMainFragment", "onHeadersItemClicked");
        BrowseMainFragment.onHeaderSelected(fragment, (HeaderBean) view.getTag());
    }
}
