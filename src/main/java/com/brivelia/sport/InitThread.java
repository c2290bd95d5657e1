/*
 * Thread that refreshes the server configuration with the activity's application context when run.
 */
package com.brivelia.sport;

import com.brivelia.serverconfig.ServerConfigLoader;

class InitThread extends Thread {
    final SportStartActivity activity;
    InitThread(SportStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerConfigLoader.refreshConfig(activity.getApplicationContext());
    }
}
