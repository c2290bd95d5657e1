package com.brivelia.sport;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.widget.ImageView;

import com.brivelia.dev.common.bgtask.BackupService;
import com.brivelia.dev.common.logging.DeviceInfo2;
import com.brivelia.serverconfig.ServerConfigCache;
import com.brivelia.serverconfig.model.ServerConfig;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.provider.ReserveHelper;
import com.brivelia.sport.util.SportSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash screen and the start-up tasks. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static final String START_PIC = "http://cdn.sportsapi.example/images/start.png";

    @Test
    public void splashShowsBundledImageSavesNewOneAndOpensHome() throws Exception {
        Host host = new Host();
        Activity splash = host.launch();
        ImageView image = (ImageView) splash.findViewById(R.id.start_img);
        assertEquals(R.drawable.vst_start1, shadowOf(image.getDrawable()).getCreatedFromResId());

        host.run(2000);
        assertTrue(host.server.requests.contains("GET cdn.sportsapi.example/api3.0/sportsstartpic.action"));
        assertEquals(START_PIC, SportSettings.getInstance(splash).getLocalStartImage());
        assertTrue(splash == host.current());

        host.run(3100);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class, host.current().getClass());
    }

    @Test
    public void secondStartShowsSavedImage() throws Exception {
        Host host = new Host();
        SportSettings.getInstance(RuntimeEnvironment.getApplication()).setLocalStartImage(START_PIC);
        Activity splash = host.launch();
        host.run(1000);
        ImageView image = (ImageView) splash.findViewById(R.id.start_img);
        assertNotEquals(R.drawable.vst_start1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(host.server.requests.contains("GET cdn.sportsapi.example/images/start.png"));
    }

    @Test
    public void startUpTasksRefreshConfigRegisterDeviceAndScheduleReservations() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Host host = new Host();
        assertEquals(1, ServerConfig.getInstance(app).getVersionConf());
        ReserveBean later = new ReserveBean();
        later.setTeam1("Rivertown Bears");
        later.setTeam2("Hillcrest Owls");
        later.setLogo1("http://cdn.sportsapi.example/images/team/rivertown.png");
        later.setLogo2("http://cdn.sportsapi.example/images/team/hillcrest.png");
        later.setChannelId("ch_sport1");
        later.setStartTime(System.currentTimeMillis() + 3600000L);
        later.setEndTime(System.currentTimeMillis() + 7200000L);
        assertTrue(ReserveHelper.insertReserve(app, later));

        host.launch();
        host.run(2000);

        assertTrue(ServerConfigCache.getServerContent(app).contains("\"version_conf\":2"));
        ServerConfig.setInstance(null);
        assertEquals(2, ServerConfig.getInstance(app).getVersionConf());

        String vuid = DeviceInfo2.getVuid(app);
        boolean registered = false;
        for (byte[] stored : host.server.received("device.example/mylove/device")) {
            registered |= new String(stored, "UTF-8").startsWith(vuid + " ");
        }
        assertTrue(registered);

        boolean backup = false;
        for (Object s : host.services) {
            backup |= s instanceof BackupService;
        }
        assertTrue(backup);

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(later.getStartTime(), shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs());
        assertFalse(ReserveHelper.queryTodayReserves(app).isEmpty());
    }

    @Test
    public void withNoConfigServerTheStartAsksEachExtensionServerAndReachesHome() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        host.server.down.add("cdn.vendor.example/in.json");
        try {
            host.launch();
            host.run(5100);
        } finally {
            host.server.down.clear();
        }
        assertEquals(MainActivity.class, host.current().getClass());
        List<String> asked = new ArrayList<String>();
        for (String request : host.server.requests) {
            if (request.contains("/in.json")) {
                asked.add(request.replaceFirst("&version=.*", ""));
            }
        }
        assertEquals(Arrays.asList("GET cdn.vendor.example/in.json?major=-1&conf_ver=-1",
                "GET cdn.vendor.example/in.json?major=1&conf_ver=1", "GET cdn.sportsapi.example/in.json?major=1&conf_ver=1",
                "GET cdn.media-api.example/in.json?major=1&conf_ver=1", "GET up.vendor.example/in.json?major=1&conf_ver=1",
                "POST update-server.example/in.json"), asked);
        assertTrue(ServerConfigCache.getServerContent(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
