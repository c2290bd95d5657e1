/*
 * Opens the system package installer for a downloaded APK through the checker's context. That
 * context is the application context, so the new-task flag is needed to start an activity from it.
 * UpdateChecker runs this when the cached APK already matches the expected MD5.
 */
package com.brivelia.dev.common.update;

import android.content.Intent;
import android.net.Uri;

import com.brivelia.dev.common.logging.AppUtils;

import java.io.File;

class InstallTask implements Runnable {
    final UpdateChecker checker;
    final File file;

    InstallTask(UpdateChecker checker, File file) {
        this.checker = checker;
        this.file = file;
    }

    @Override
    public void run() {
        AppUtils.prepareForInstall(file);
        Intent intent = new Intent(
                Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        checker.context.startActivity(intent);
    }
}
