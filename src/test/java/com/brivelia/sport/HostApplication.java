package com.brivelia.sport;

import android.content.Context;

import com.brivelia.dev.common.base.LifecycleApplication;

/**
 * The manifest's application as a new process holds it: the tests share one JVM, so the statics
 * that keep a context or its data are emptied before the app and its providers are created.
 */
public class HostApplication extends LifecycleApplication {

    static final String[][] PROCESS_STATICS = {
            {"com.brivelia.sport.util.SportSettings", "instance"},
            {"com.brivelia.sport.provider.SportDbHelper", "instance"},
            {"com.brivelia.dev.common.analytics.AnalyticsDatabase", "instance"},
            {"com.brivelia.serverconfig.model.ServerConfig", "instance"},
            {"com.brivelia.dev.common.cache.CacheStore", "prefs"},
            {"com.brivelia.dev.common.cache.CacheStore", "values"},
            {"com.brivelia.dev.common.analytics.PageAnalytics", "currentSession"},
            {"com.brivelia.dev.common.analytics.PageAnalytics", "prevPage"},
            {"com.brivelia.dev.common.analytics.PageAnalytics", "pageStartTimes"},
            {"com.brivelia.dev.common.logging.ChannelUtil", "channel"},
            {"com.brivelia.bootstrap.SoManagerLoader", "appContext"},
            {"com.squareup.picasso.Picasso", "singleton"},
            {"com.brivelia.dev.common.widget.NoticeToast", "toastRef"}};

    @Override
    protected void attachBaseContext(Context base) {
        try {
            for (String[] s : PROCESS_STATICS) {
                java.lang.reflect.Field field = Class.forName(s[0]).getDeclaredField(s[1]);
                field.setAccessible(true);
                if (field.get(null) instanceof java.util.Map) {
                    ((java.util.Map) field.get(null)).clear();
                } else {
                    field.set(null, null);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }
}
