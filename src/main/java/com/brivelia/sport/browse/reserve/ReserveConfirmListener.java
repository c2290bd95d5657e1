/*
 * Confirm button of the overlap dialog: reserves the bean despite the overlap, reports the outcome
 * and closes the dialog.
 */
package com.brivelia.sport.browse.reserve;

import android.content.Context;
import android.view.View;

import com.brivelia.sport.browse.bean.ReserveBean;

final class ReserveConfirmListener implements View.OnClickListener {

    final Context context;

    final ReserveBean bean;

    final ReserveResultCallback callback;

    final ReserveDialog dialog;

    ReserveConfirmListener(Context context, ReserveBean bean,
            ReserveResultCallback callback, ReserveDialog dialog) {
        this.context = context;
        this.bean = bean;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean result = ReserveManager
                .addReserve(context, bean);

        // The callback is optional; the dialog is dismissed whether or not the insert succeeded.
        if (callback != null)
            callback.onResult(result);

        dialog.dismiss();
    }
}
