/*
 * Click listener that dismisses its dialog; ReserveManager sets it as the second button of the
 * alarm dialog, so declining takes no other step.
 */
package com.brivelia.sport.browse.reserve;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    
    final ReserveDialog dialog;

    DismissOnClickListener(ReserveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
