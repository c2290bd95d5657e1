package com.brivelia.dev.common.bgtask;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brivelia.bootstrap.SoManagerLoader;
import com.brivelia.dev.common.analytics.AnalyticsDatabase;
import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BackupService runs the update check, weather and analytics upload, each at its interval, with the start's extras. */
@RunWith(RobolectricTestRunner.class)
public class BackupServiceTest {

    static final String UPDATE = "GET update-server.example/apinew/update.php";
    static final String WEATHER = "GET cdn.media-api.example/api3.0/weather.action?cityid=101280101";
    static final String WEATHER_ANY = "GET cdn.media-api.example/api3.0/weather.action";
    static final String STAT = "POST stat.example/userdata/total.do";

    /** Lets the app's threads and main looper run until the server saw n requests starting with request. */
    public static int await(Host host, String request, int n) throws Exception {
        for (int i = 0; i < 100 && count(host, request) < n; i++) {
            Thread.sleep(50);
            host.run(100);
        }
        return count(host, request);
    }

    public static int count(Host host, String request) {
        int n = 0;
        for (String r : new ArrayList<String>(host.server.requests)) {
            n += r.startsWith(request) ? 1 : 0;
        }
        return n;
    }

    static void idle(Host host, Duration d) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        host.run(500);
    }

    @Test
    public void runsEachTaskAtItsIntervalWithTheStartExtras() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        Context app = RuntimeEnvironment.getApplication();
        // as BackupStarter does, once the plug-in is loaded
        SoManagerLoader.loadSoManager(app, null);
        Intent start = new Intent(app, BackupService.class).putExtra("cityid", "101280101").putExtra("auto", false);
        Robolectric.buildService(BackupService.class, start).create().startCommand(0, 1);

        // each task runs once at the start (the first run may come before the extras arrive)
        assertEquals(1, await(host, WEATHER_ANY, 1));
        assertEquals(1, await(host, UPDATE, 1));
        Thread.sleep(300);
        host.run(300);
        AnalyticsDatabase.getInstance(app).save("{\"page\":{\"pageName\":\"Home\"}}");
        assertEquals(0, count(host, STAT));
        idle(host, Duration.ofMinutes(5));
        assertEquals(1, await(host, STAT, 1));
        assertEquals(1, count(host, WEATHER_ANY));

        // then at its own interval, with the start's extras
        idle(host, Duration.ofMinutes(175));
        assertEquals(2, await(host, WEATHER_ANY, 2));
        assertTrue(count(host, WEATHER) >= 1);
        assertEquals(1, count(host, UPDATE));
        idle(host, Duration.ofMinutes(60));
        assertEquals(2, await(host, UPDATE, 2));
        // not auto: the upgrade goes to the home screen instead of the dialog
        for (int i = 0; i < 50 && countBroadcasts("com.brivelia.action.home.update") == 0; i++) {
            Thread.sleep(100);
            host.run(100);
        }
        assertTrue(countBroadcasts("com.brivelia.action.home.update") >= 1);
    }

    static int countBroadcasts(String action) {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            n += action.equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }
}
