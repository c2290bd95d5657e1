/*
 * Play button of the alarm dialog: starts the live player for the reserved match through
 * SportsDataLoader, then closes the dialog.
 */
package com.brivelia.sport.browse.reserve;

import android.content.Context;
import android.view.View;

import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.bean.ReserveBean;

final class ReserveViewClickListener implements View.OnClickListener {

    final Context context;
    final ReserveBean bean;
    final ReserveDialog dialog;

    ReserveViewClickListener(Context context, ReserveBean bean, ReserveDialog dialog) {
        this.context = context;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SportsDataLoader.launchLivePlayer(context, bean);
        // The dialog is dismissed only after the launch call returns.
        dialog.dismiss();
    }
}
