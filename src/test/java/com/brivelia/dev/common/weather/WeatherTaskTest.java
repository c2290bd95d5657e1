package com.brivelia.dev.common.weather;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.brivelia.bootstrap.SoManagerLoader;
import com.brivelia.dev.common.config.CodecSupport;
import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.brivelia.dev.common.bgtask.BackupServiceTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Weather: WeatherTask resolves the city id and broadcasts the weather it gets for it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTaskTest {

    final Context app = RuntimeEnvironment.getApplication();

    List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void cityFromTheAddressLookupThenStoredThenExtras() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        SoManagerLoader.loadSoManager(app, null);
        WeatherTask task = new WeatherTask(app);
        task.run();
        // the lookup says 上海, which the bundled city database gives as 101020100
        Intent weather = broadcasts().get(0);
        assertEquals("myvst.intent.action.Weather_BROADCAST", weather.getAction());
        assertEquals("101020100", weather.getStringExtra("cityid"));
        assertEquals("Sunny", weather.getStringExtra("weather"));
        assertEquals("101020100", CodecSupport.getCityId(app));

        task.run();
        assertEquals(1, count(host, "GET int.dpool.sina.com.cn/iplookup"));
        Bundle extras = new Bundle();
        extras.putString("cityid", "101280101");
        task.setExtras(extras);
        task.run();
        assertEquals(1, count(host, "GET cdn.media-api.example/api3.0/weather.action?cityid=101280101"));
        assertEquals(3, broadcasts().size());
    }

    @Test
    public void withoutNetworkItAsksNothing() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        SoManagerLoader.loadSoManager(app, null);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new WeatherTask(app).run();
        assertEquals(0, host.server.requests.size());
        assertTrue(broadcasts().isEmpty());
    }
}
