/*
 * Result callback passed to the overlap dialog. A true result marks the clicked holder active,
 * while false leaves its state as it was. The holder must be a VersusViewHolder, or the cast
 * throws.
 */
package com.brivelia.sport.browse.fragments;

import android.support.v17.leanback.widget.au;

import com.brivelia.sport.browse.presenter.VersusViewHolder;
import com.brivelia.sport.browse.reserve.ReserveResultCallback;

class ReserveCallbackAdapter implements ReserveResultCallback {
    final ReserveItemClickListener parent;
    final au holder;

    ReserveCallbackAdapter(ReserveItemClickListener listener, au viewHolder) {
        this.parent = listener;
        this.holder = viewHolder;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            ((VersusViewHolder) this.holder).setActive(result);
        }

    }
}
