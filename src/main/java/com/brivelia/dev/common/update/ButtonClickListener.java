/*
 * Reacts to clicks on the upgrade dialog's update and cancel buttons, and dismisses the dialog on
 * any click. The update button always starts the dialog's download with progress. The cancel
 * button does the same when the update is mandatory.
 */
package com.brivelia.dev.common.update;

import android.view.View;

import com.brivelia.player.ViewResources;
import com.brivelia.dev.common.cache.CacheStore;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.FileUtils;

import java.io.File;

class ButtonClickListener implements View.OnClickListener {
    private final UpgradeDialog dialog;

    ButtonClickListener(UpgradeDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getId() == ViewResources.btn_update) {
            dialog.startDownload();
        } else if (v.getId() == ViewResources.btn_cancle) {
            if (dialog.mustUpdate) {
                dialog.startDownload();
            } else {
                try {
                    // Declining an optional update turns on auto_update. UpdateChecker.run reads
                    // this flag on a later pass to install or download without asking.
                    CacheStore.putBoolean("auto_update", true);
                    File targetFile = new File(AppUtils.getDownloadDir(dialog.getContext()), "vst.apk");
                    String md5 = dialog.extras.getString("md5");
                    // The quiet download is skipped when a file with the expected MD5 already sits
                    // at the target path. The false flag stops DownloadTask from posting progress
                    // and install messages.
                    if (dialog.urls != null && dialog.urls.length > 0 && !(targetFile.exists() && FileUtils.getMd5(targetFile).equalsIgnoreCase(md5))) {
                        dialog.downloadFile(targetFile, dialog.urls[0], false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
