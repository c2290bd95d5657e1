/*
 * Reacts to an item change in the menu row. An EnlargeTextView whose text equals the match_round
 * string opens the round dialog. Any other EnlargeTextView first dismisses that dialog if it is
 * showing and the view has a tag, then selects the row through onItemSelected. Views of other
 * types are ignored.
 */
package com.brivelia.sport.browse.fragments;

import android.view.View;

import com.brivelia.sport.R;
import com.brivelia.sport.browse.RoundDialog;
import com.brivelia.sport.browse.bean.TabBean;
import com.brivelia.sport.browse.views.EnlargeTextView;
import com.brivelia.sport.browse.views.OnItemChangeListener;

class RowSelectListener implements OnItemChangeListener {
    final BrowseMainFragment fragment;

    RowSelectListener(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemChanged(int row, View view, boolean selected) {
        if (view instanceof EnlargeTextView) {
            if (((EnlargeTextView) view).getText().equals(fragment.getResources().getString(R.string.match_round))) {
                // The dialog is built once, on the first such change, with the round items and
                // menuData of that moment, and then reused. Only later changes turn header focus
                // off and show it.
                if (fragment.roundDialog == null) {
                    fragment.roundDialog = new RoundDialog(fragment.getActivity(),
                            R.style.round_dialog, fragment.getRoundItems(), fragment.menuData);
                    fragment.roundDialog.setOnCancelListener(fragment.getCancelListener());
                    fragment.roundDialog.setOnDismissListener(fragment.getDismissListener());
                } else {
                    fragment.setHeadersFocusable(false);
                    fragment.roundDialog.show();
                }
                return;
            }
            TabBean tag = (TabBean) view.getTag();
            if (!(tag == null || fragment.roundDialog == null || !fragment.roundDialog.isShowing())) {
                fragment.roundDialog.dismiss();
            }
            BrowseMainFragment.onItemSelected(fragment, row);
        }
    }
}
