package com.brivelia.dev.common.analytics;

import android.content.Context;
import android.preference.PreferenceManager;

import com.brivelia.dev.common.screensaver.ScreenSaverActivity;
import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import static com.brivelia.dev.common.bgtask.BackupServiceTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Analytics: page ends and events go to analytics.db, sessions to the "analytics" file; AnalyticsTask uploads and clears them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    final Context app = RuntimeEnvironment.getApplication();

    static String last(List<byte[]> stored, boolean gzip) throws Exception {
        InputStream in = new ByteArrayInputStream(stored.get(stored.size() - 1));
        in = gzip ? new GZIPInputStream(in) : in;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void screenSaverPageAndSessionAreUploadedAndCleared() throws Exception {
        Host host = new Host();
        ActivityController<ScreenSaverActivity> saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup();
        host.run(1000);
        saver.pause();
        saver.get().finish();
        File session = app.getFileStreamPath("analytics");
        assertTrue(session.exists());

        new AnalyticsTask(app).run();
        assertFalse(session.exists());
        assertTrue(last(host.server.received("upload.example/mylove/commonCount"), false)
                .contains("\"pageName\":\"ScreenSaverActivity\",\"verCode\":1,\"verName\":\"1.0\""));
        String sent = last(host.server.received("stat.example/userdata/total.do"), true);
        assertTrue(sent.contains("\"packageName\":\"com.brivelia.sport\""));
        assertTrue(sent.contains("\"pageName\":\"ScreenSaverActivity\""));
        // what was sent is gone
        assertFalse(AnalyticsDatabase.getInstance(app).upload());
    }

    @Test
    public void rowsStayUntilTheServerTakesThem() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        AnalyticsDatabase db = AnalyticsDatabase.getInstance(app);
        assertFalse(db.upload());
        assertEquals(0, host.server.requests.size());

        // the "test" channel's server is busy: the rows are kept
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("vstchannel", "test").putInt("vstchannel_version", 1).commit();
        assertTrue(db.save("{\"play\":{\"pageName\":\"Home\"}}"));
        assertFalse(db.upload());
        assertFalse(db.upload());
        assertEquals(2, count(host, "POST test.stat.example/userdata/total.do"));
        assertTrue(last(host.server.received("test.stat.example/userdata/total.do"), true).contains("\"play\""));
    }

    @Test
    public void aRowThatIsNotJsonDoesNotHoldBackTheOthers() throws Exception {
        Host host = new Host();
        AnalyticsDatabase db = AnalyticsDatabase.getInstance(app);
        assertTrue(db.save("page end"));
        host.run(10);
        assertTrue(db.save("{\"play\":{\"pageName\":\"Home\"}}"));
        assertTrue(db.upload());
        assertTrue(last(host.server.received("stat.example/userdata/total.do"), true).contains("\"play\""));
    }
}
