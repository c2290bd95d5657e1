/*
 * Turns header focus back on when its dialog is dismissed; RowSelectListener turns that focus off
 * before it shows the round dialog.
 */
package com.brivelia.sport.browse.fragments;

import android.content.DialogInterface;

class BrowseDismissListener implements DialogInterface.OnDismissListener {
    final BrowseMainFragment fragment;

    BrowseDismissListener(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.setHeadersFocusable(true);
    }
}
