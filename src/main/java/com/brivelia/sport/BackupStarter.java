/*
 * Load callback that starts the background BackupService once its load completes, building the
 * intent from the start activity's application context.
 */
package com.brivelia.sport;

import android.content.Intent;

import com.brivelia.bootstrap.LoadCallback;
import com.brivelia.dev.common.bgtask.BackupService;

class BackupStarter implements LoadCallback {
    final SportStartActivity activity;
    BackupStarter(SportStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Intent backupIntent = new Intent(activity.getApplicationContext(), BackupService.class);
        activity.startService(backupIntent);
    }
}
