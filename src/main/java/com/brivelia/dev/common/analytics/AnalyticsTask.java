/*
 * Background task that, unless analytics is turned off for the app, first uploads page events and
 * then sends the stored analytics records, asking to be run every five minutes.
 */
package com.brivelia.dev.common.analytics;

import android.content.Context;
import android.os.Bundle;

import com.brivelia.dev.common.bgtask.BackgroundTask;
import com.brivelia.dev.common.logging.AppUtils;

public class AnalyticsTask implements BackgroundTask {

    Context context;

    public AnalyticsTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        if (AppUtils.isAnalyticsDisabled(context))
            return;
        PageAnalytics.uploadEvents(context);
        AnalyticsDatabase.getInstance(context).upload();
    }

    @Override
    public int getInterval() {
        // 1000 ms × 60 × 5 = 300,000 ms, that is five minutes.
        return 1000 * 60 * 5;
    }

    @Override
    public void setExtras(Bundle bundle) {
    }
}
