package com.brivelia.player.model;

import android.content.Context;

import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reading a link's play list: its qualities, best first, and the cases that give nothing. */
@RunWith(RobolectricTestRunner.class)
public class PlayLinkParserTest {

    static final String LINK = "http://cdn.media-api.example/play/links/clip_a.json";

    @Test
    public void playListIsReadOnceSortedBestFirstAndCached() throws Exception {
        Host host = new Host();
        Context app = RuntimeEnvironment.getApplication();
        ArrayList links = PlayLinkParser.loadPlayLinks(app, LINK);
        Collections.sort(links);
        assertEquals(2, ((VideoUrl) links.get(0)).quality);
        assertEquals("http://cdn.media-api.example/media/clip_a_hd.mp4", ((VideoUrl) links.get(0)).url);
        assertEquals("http://cdn.media-api.example/media/clip_a_sd.mp4", ((VideoUrl) links.get(1)).url);
        int asked = Collections.frequency(host.server.requests, "GET cdn.media-api.example/play/links/clip_a.json");
        assertEquals(2, PlayLinkParser.loadPlayLinks(app, LINK).size());
        assertEquals(asked, Collections.frequency(host.server.requests, "GET cdn.media-api.example/play/links/clip_a.json"));
        assertNull(PlayLinkParser.loadPlayLinks(app, "http://cdn.media-api.example/play/links/none.json"));
    }

    @Test
    public void entriesWithoutLinkMapOrValidJsonGiveNoUrls() {
        List links = PlayLinkParser.parsePlayLinks("{\"playlinkmap\":[{\"qxd\":3,\"urllist\":[]}]}");
        assertEquals(1, links.size());
        assertNull(((VideoUrl) links.get(0)).url);
        assertTrue(PlayLinkParser.parsePlayLinks("{\"code\":1}").isEmpty());
        assertNull(PlayLinkParser.parsePlayLinks("not json"));
        assertNull(PlayLinkParser.parsePlayLinks(""));
    }

    @Test
    public void anEntryWithoutUrlListKeepsTheOthers() {
        List links = PlayLinkParser.parsePlayLinks("{\"playlinkmap\":[{\"qxd\":1},{\"qxd\":2,\"urllist\":[{\"link\":\"http://cdn.media-api.example/media/clip_a_hd.mp4\"}]}]}");
        assertEquals(2, links.size());
        assertEquals("http://cdn.media-api.example/media/clip_a_hd.mp4", ((VideoUrl) links.get(1)).url);
    }
}
