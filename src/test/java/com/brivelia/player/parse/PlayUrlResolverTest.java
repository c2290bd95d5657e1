package com.brivelia.player.parse;

import android.content.Context;

import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Handing the player a media address for a play link. */
@RunWith(RobolectricTestRunner.class)
public class PlayUrlResolverTest {

    @Test
    public void mediaAndStreamsPassSiteLinksGiveTheirMediaAndFailuresKeepTheLink() throws Exception {
        new Host();
        Context app = RuntimeEnvironment.getApplication();
        String media = "http://cdn.media-api.example/media/clip_a_hd.mp4";
        assertEquals(media, PlayUrlResolver.resolve(app, media));
        assertEquals("rtsp://cdn.media-api.example/live", PlayUrlResolver.resolve(app, "rtsp://cdn.media-api.example/live"));
        assertEquals("http://cdn.media-api.example/media/clip_c_hd.mp4",
                PlayUrlResolver.resolve(app, "http://cdn.media-api.example/play/site/clip_c_hd"));
        assertEquals("http://cdn.media-api.example/play/site/gone", PlayUrlResolver.resolve(app, "http://cdn.media-api.example/play/site/gone"));
    }
}
