/*
 * Turns a header selection into a delayed code 10 message that carries the selected mainData item,
 * so BrowseMainHandler selects the header only after focus rests there.
 */
package com.brivelia.sport.browse.fragments;

import android.os.Message;
import android.support.v17.leanback.widget.aq;
import android.view.View;

class ItemSelectListener implements aq {
    final BrowseMainFragment fragment;

    ItemSelectListener(BrowseMainFragment f) {
        this.fragment = f;
    }

    @Override
    public void a(View view, int position) {
        // Debounce: only the last selection within 500 ms is handled
        fragment.mainHandler.removeMessages(10);
        Message message = fragment.mainHandler.obtainMessage(10);
        // position must index mainData's items. The item is read now, not when the message runs.
        message.obj = fragment.mainData.getItems().get(position);
        fragment.mainHandler.sendMessageDelayed(message, 500);
    }
}
