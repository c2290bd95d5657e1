/*
 * Click listener that only dismisses the dialog it holds; ReserveManager sets it as the sole
 * button of the conflict dialog.
 */
package com.brivelia.sport.browse.reserve;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

    final ReserveDialog dialog;

    CloseDialogListener(ReserveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
