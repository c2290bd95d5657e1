/*
 * On each item selection, rewrites the row's header text as its first word followed by the
 * selected item's one-based position and a total, with the counter coloured orange_cc. A null row
 * holder, a null header holder or empty header text leaves the text unchanged.
 */
package com.brivelia.sport.browse.fragments;

import android.support.v17.leanback.widget.RowHeaderView;
import android.support.v17.leanback.widget.ai;
import android.support.v17.leanback.widget.as;
import android.support.v17.leanback.widget.au;
import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bh;
import android.support.v17.leanback.widget.bk;
import android.text.TextUtils;

import com.brivelia.sport.R;
import com.brivelia.sport.util.HighlightSpanUtil;

class RowHeaderCountListener implements as {
    final BrowseMainFragment fragment;

    RowHeaderCountListener(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void a(au itemViewHolder, Object item, bk rowViewHolder, be row) {
        if (rowViewHolder != null) {
            bh headerHolder = rowViewHolder.f();
            if (headerHolder != null) {
                CharSequence headerText = ((RowHeaderView) headerHolder.i).getText();
                if (!TextUtils.isEmpty(headerText)) {
                    int position = ((ai) rowViewHolder).a().getSelectedPosition() + 1;
                    int total = ((ai) rowViewHolder).b().c();
                    // Splitting on a space removes the previous counter, so repeated selections
                    // don't stack, though a title with spaces keeps only its first word. For
                    // example, Schedule  2/8 becomes Schedule  3/8, highlighted from index 8 to
                    // index 11.
                    String title = headerText.toString();
                    // Header shows "<title>  <position>/<total>" with the counter highlighted
                    String label = title.split(" ")[0] + "  " + position + "/" + total;
                    ((RowHeaderView) headerHolder.i).setText(HighlightSpanUtil.highlight(label, label.indexOf(" "), label.indexOf("/"), this.fragment.getResources().getColor(R.color.orange_cc)));
                }
            }
        }
    }
}
