package com.brivelia.sport.browse.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivelia.player.Media.VideoView;
import com.brivelia.sport.Host;
import com.brivelia.sport.browse.BrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The highlights tab with its embedded player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HighlightsTest {

    static String playing(VideoView video) throws Exception {
        java.lang.reflect.Field url = VideoView.class.getDeclaredField("mediaUrl");
        url.setAccessible(true);
        return (String) url.get(video);
    }

    static WonderfulFragment open(Host host) throws Exception {
        Bundle args = new Bundle();
        args.putString("pageType", "review");
        args.putString("match_name", "NBA");
        args.putString("match_value", "nba");
        FragmentActivity browse = (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                .putExtra("browse_bundle", args));
        host.run(3000);
        host.key("DPAD_DOWN");
        host.run(2000);
        return (WonderfulFragment) browse.getSupportFragmentManager().findFragmentByTag(WonderfulFragment.class.getName());
    }

    @Test
    public void highlightsPlayTheFirstClipGoFullScreenAndPlayTheNextAtItsEnd() throws Exception {
        Host host = new Host();
        WonderfulFragment tab = open(host);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("2027-01-15", "Owls 88-95 Bears: top plays", "2027-01-14", "Hawks 102-98 Comets: top plays")));
        assertEquals("http://cdn.media-api.example/media/clip_c_hd.mp4", playing(tab.videoView));
        // with no H.264 decoder on the device the tab plays through the VLC player
        assertEquals(101, tab.videoView.getDecodeType());
        assertTrue(tab.videoView.isPlaying());

        host.key("DPAD_RIGHT");
        host.key("DPAD_CENTER");
        assertTrue(tab.fullScreen);
        host.run(60000);
        assertEquals("Hawks 102-98 Comets: top plays", tab.currentBean.getTitle());
        assertEquals("http://cdn.media-api.example/media/clip_a_hd.mp4", playing(tab.videoView));
        assertTrue(tab.videoView.isPlaying());
    }

    @Test
    public void leavingTheTabStopsTheClip() throws Exception {
        Host host = new Host();
        WonderfulFragment tab = open(host);
        assertTrue(tab.videoView.isPlaying());
        host.key("DPAD_DOWN");
        host.run(2000);
        assertFalse(tab.videoView.isPlaying());
    }
}
