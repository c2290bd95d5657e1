/*
 * Closes its upgrade dialog when run. The dialog and its focus listener post it with a 30-second
 * delay.
 */
package com.brivelia.dev.common.update;

class DismissTask implements Runnable {
    private final UpgradeDialog dialog;

    DismissTask(UpgradeDialog updateDialog) {
        dialog = updateDialog;
    }

    @Override
    public void run() {
        if (this != null) {
            dialog.dismiss();
        }
    }
}
