/*
 * Shows the tip text while cancel has focus and hides it while update has focus. Every focus
 * change, gained or lost, restarts the dialog's 30-second auto-dismiss.
 */
package com.brivelia.dev.common.update;

import android.view.View;

import com.brivelia.player.ViewResources;

class FocusChangeListener implements View.OnFocusChangeListener {
    private final UpgradeDialog dialog;

    FocusChangeListener(UpgradeDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v.getId() == ViewResources.btn_update) {
                dialog.tipText.setVisibility(View.INVISIBLE);
            } else if (v.getId() == ViewResources.btn_cancle) {
                dialog.tipText.setVisibility(View.VISIBLE);
            }
        }

        // Removing the pending dismiss first keeps only one queued, so the countdown restarts
        // instead of stacking.
        dialog.handler.removeCallbacks(dialog.dismissRunnable);
        dialog.handler.postDelayed(dialog.dismissRunnable, 30 * 1000);
    }

}
