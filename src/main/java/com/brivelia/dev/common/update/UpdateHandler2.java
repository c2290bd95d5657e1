/*
 * Downloads the update package when it receives message code -1. It takes the URL at the owner's
 * current failure count from the owner's URL list and saves the file as vst.apk in the app's
 * download directory.
 */
package com.brivelia.dev.common.update;

import android.os.Handler;
import android.os.Message;

import com.brivelia.dev.common.logging.AppUtils;

import java.io.File;

class UpdateHandler2 extends Handler {
    final UpdateChecker owner;

    UpdateHandler2(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                // The failure count is also the index into apkUrls, so nothing is fetched once the
                // count reaches the array length or when the list is null.
                if (owner.apkUrls != null && owner.apkUrls.length > owner.failCount) {
                    try {
                        File file = new File(AppUtils.getDownloadDir(owner.context), "vst.apk");
                        owner.downloadApk(file, owner.apkUrls[owner.failCount]);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }
}
