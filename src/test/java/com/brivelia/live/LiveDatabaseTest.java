package com.brivelia.live;

import android.content.Context;

import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live channels: LiveDatabase downloads the channel list into live.db and reads the channels on air. */
@RunWith(RobolectricTestRunner.class)
public class LiveDatabaseTest {

    static String titles(ArrayList channels) {
        StringBuilder sb = new StringBuilder();
        for (Object o : channels) {
            LiveChannel c = (LiveChannel) o;
            sb.append(c.title);
            for (Object t : c.types) {
                sb.append('/').append(((LiveType) t).name);
            }
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void downloadsTheListPlainOrGzipAndReadsTheChannels() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        Context app = RuntimeEnvironment.getApplication();
        LiveDatabase live = new LiveDatabase(app);
        assertTrue(live.initialize());
        ArrayList channels = live.getLocalChannels();
        assertEquals("Sport 1/sport/hd Sport 2/sport Sport 3/sport Hoops TV/sport/basketball", titles(channels));
        LiveChannel first = (LiveChannel) channels.get(0);
        assertEquals(2, first.urlList.length);
        assertTrue(first.hasEpg);
        live.close();

        // the list it has is version 2; the server sends the next one gzipped
        LiveDatabase again = new LiveDatabase(app);
        assertTrue(again.initialize());
        assertTrue(host.server.requests.contains("GET cdn.vendor.example/live/list.vst?ver=2"));
        assertTrue(titles(again.getLocalChannels()).endsWith("Hoops TV/sport/basketball Arena 6/sport/arena"));
    }
}
