/*
 * Handles the dialog's download events by message code. Code 1 cancels the auto-dismiss, 2 shows
 * arg1 of arg2 bytes as a percentage, and 3 installs the file if its MD5 matches the dialog's
 * extras. Code -1 retries with the URL at urlIndex, or reports failure once the list is used up.
 */
package com.brivelia.dev.common.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.FileUtils;

import java.io.File;

class UpdateHandler extends Handler {
    final UpgradeDialog dialog;

    UpdateHandler(UpgradeDialog updateDialog) {
        dialog = updateDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                dialog.handler.removeCallbacks(dialog.dismissRunnable);
                // updateProgress(0, 0) shows nothing, because both values must be positive, so the
                // effect here is the cancelled timer.
                dialog.updateProgress(0, 0);
                break;
            case 2:
                dialog.updateProgress(msg.arg1, msg.arg2);
                break;
            case 3:
                dialog.dismissNotice();
                File targetFile = (File) msg.obj;
                try {
                    // Only a file whose MD5 matches the expected md5, ignoring case, is handed to
                    // the installer.
                    if (FileUtils.getMd5(targetFile).equalsIgnoreCase(dialog.extras.getString("md5"))) {
                        AppUtils.prepareForInstall(targetFile);
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(targetFile),
                                "application/vnd.android.package-archive");
                        dialog.getContext().startActivity(intent);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // With extras cleared, startDownload returns at once until setUpdateData supplies
                // new data.
                dialog.extras = null;
                break;
            case -1:
                // DownloadTask has already advanced urlIndex. With two URLs, the first failure
                // retries urls[1] and the second shows the failure toast. Retries always run with
                // progress on, even after a quiet first attempt.
                if (dialog.urls != null && dialog.urls.length > dialog.urlIndex) {
                    try {
                        File path = new File(AppUtils.getDownloadDir(dialog.getContext()), "vst.apk");
                        dialog.downloadFile(path, dialog.urls[dialog.urlIndex], true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.extras = null;
                    dialog.dismissNotice();
                    Toast.makeText(dialog.getContext(), "下载失败", 3000).show();
                }
                break;
        }
    }
}
