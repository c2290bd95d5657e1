/*
 * Click listener that dismisses its dialog without reserving anything; ReserveManager sets it as
 * the second button of the overlap dialog.
 */
package com.brivelia.sport.browse.reserve;

import android.view.View;

final class ConflictDismissListener implements View.OnClickListener {
    
    final ReserveDialog dialog;

    ConflictDismissListener(ReserveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
