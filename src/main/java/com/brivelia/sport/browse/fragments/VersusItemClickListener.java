/*
 * Forwards item clicks of the versus fragment, with the same arguments, to its
 * itemSelectedListener. When no listener is set, the click is dropped.
 */
package com.brivelia.sport.browse.fragments;

import android.support.v17.leanback.widget.as;
import android.support.v17.leanback.widget.au;
import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bk;

class VersusItemClickListener implements as {
    final BrowseVersusFragment fragment;

    VersusItemClickListener(BrowseVersusFragment f) {
        this.fragment = f;
    }

    @Override
    public void a(au itemViewHolder, Object item, bk rowViewHolder, be row) {
        fragment.headerGrid.getGrid().getSelectedPosition();
        if (fragment.itemSelectedListener != null) {
            fragment.itemSelectedListener.a(itemViewHolder, item, rowViewHolder, row);
        }
    }
}
