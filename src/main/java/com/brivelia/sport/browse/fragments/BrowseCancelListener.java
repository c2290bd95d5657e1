/*
 * Turns header focus back on when its dialog is cancelled; RowSelectListener turns that focus off
 * before it shows the round dialog.
 */
package com.brivelia.sport.browse.fragments;

import android.content.DialogInterface;

class BrowseCancelListener implements DialogInterface.OnCancelListener {
    final BrowseMainFragment fragment;

    BrowseCancelListener(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.setHeadersFocusable(true);
    }
}
