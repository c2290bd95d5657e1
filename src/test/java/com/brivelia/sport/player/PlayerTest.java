package com.brivelia.sport.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.TrafficStats;

import com.brivelia.dev.common.decode.CodecSupport;
import com.brivelia.player.Media.VideoView;
import com.brivelia.sport.Host;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.PlayUrl;
import com.brivelia.sport.browse.bean.ReviewBean;
import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.topic.TopicItemBean;
import com.brivelia.sport.browse.variety.VarietyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The player: a replay, a variety show or a topic video, with its panels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayerTest {

    static final String LINKS = "http://cdn.media-api.example/play/links/";
    static final String MEDIA = "http://cdn.media-api.example/media/";

    static String playing(SportPlayerActivity player) throws Exception {
        java.lang.reflect.Field url = VideoView.class.getDeclaredField("mediaUrl");
        url.setAccessible(true);
        return (String) url.get(player.videoView);
    }

    static ReviewBean replay(String... links) {
        ReviewBean bean = new ReviewBean();
        bean.setTeam1("Eastfield Hawks");
        bean.setTeam2("Lakeside Comets");
        PlayUrl url = new PlayUrl();
        url.setSite("site_a");
        url.setUrls(links);
        bean.setPlayUrls(Arrays.asList(url));
        return bean;
    }

    static SportPlayerActivity play(Host host, android.os.Parcelable data) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportPlayerActivity.class);
        intent.putExtra("player_extra", data);
        intent.putExtra("player_match_name", "NBA");
        intent.putExtra("player_match_value", "nba");
        SportPlayerActivity player = (SportPlayerActivity) host.start(intent);
        host.run(2000);
        return player;
    }

    @Test
    public void replayPlaysBestQualityOfEachLinkInTurnThenLeaves() throws Exception {
        Host host = new Host();
        SportPlayerActivity player = play(host, replay(LINKS + "clip_a.json", LINKS + "clip_b.json"));
        assertTrue(host.server.requests.contains("GET cdn.media-api.example/play/links/clip_a.json"));
        assertEquals(MEDIA + "clip_a_hd.mp4", playing(player));
        assertEquals(100, player.videoView.getDecodeType());
        assertTrue(player.videoView.isPlaying());
        host.run(60000);
        assertEquals(MEDIA + "clip_b_hd.mp4", playing(player));
        assertTrue(player.videoView.isPlaying());
        assertFalse(player.isFinishing());
        host.run(60000);
        assertTrue(player.isFinishing());
    }

    @Test
    public void varietyShowPlaysFirstSetThenTheSetPickedInThePager() throws Exception {
        Host host = new Host();
        VarietyBean show = SportsDataLoader.loadVarietyList(RuntimeEnvironment.getApplication()).get(0);
        SportPlayerActivity player = play(host, show);
        // the first set's best link is a site link, which the resolver asks for its media address
        assertEquals(MEDIA + "clip_c_hd.mp4", playing(player));
        host.key("DPAD_DOWN");
        assertTrue(host.texts().contains("* 01- 14"));
        host.key("DPAD_RIGHT");
        host.key("DPAD_CENTER");
        host.run(2000);
        assertEquals(1, player.varietySetIndex);
        assertEquals(MEDIA + "clip_a_hd.mp4", playing(player));
    }

    @Test
    public void topicVideoGoesOnToTheNextSetAtTheEndOfOne() throws Exception {
        Host host = new Host();
        TopicItemBean item = new TopicItemBean();
        item.setTitle("Redport v Blue Harbor");
        item.setUuid("topic01_01");
        SportPlayerActivity player = play(host, item);
        assertEquals(MEDIA + "clip_a_hd.mp4", playing(player));
        host.run(60000);
        assertEquals(MEDIA + "clip_b_hd.mp4", playing(player));
        host.run(60000);
        assertEquals(1, player.varietySetIndex);
        assertEquals(MEDIA + "clip_c_hd.mp4", playing(player));
    }

    @Test
    public void setPickedDuringALaterFragmentStartsAtItsFirst() throws Exception {
        Host host = new Host();
        TopicItemBean item = new TopicItemBean();
        item.setTitle("Redport v Blue Harbor");
        item.setUuid("topic01_01");
        SportPlayerActivity player = play(host, item);
        host.run(60000);
        assertEquals(MEDIA + "clip_b_hd.mp4", playing(player));
        host.key("DPAD_DOWN");
        host.key("DPAD_RIGHT");
        host.key("DPAD_CENTER");
        host.run(2000);
        assertEquals(1, player.varietySetIndex);
        assertEquals(MEDIA + "clip_c_hd.mp4", playing(player));
    }

    /** The advert loaders' worker threads that are alive. */
    static int adWorkers() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet())
            n += "uu".equals(t.getName()) && t.isAlive() ? 1 : 0;
        return n;
    }

    @Test
    public void panelsSeekPauseChangeVolumeAndHide() throws Exception {
        Host host = new Host();
        SportPlayerActivity player = play(host, replay(LINKS + "clip_a.json"));
        host.key("DPAD_RIGHT");
        assertTrue(host.texts().contains("NBA : Eastfield Hawks VS Lakeside Comets"));
        long before = player.getPosition();
        host.key("DPAD_RIGHT");
        host.run(1000);
        assertTrue(player.getPosition() > before + 10000);
        host.key("DPAD_CENTER");
        assertTrue(player.isPaused());
        host.key("DPAD_CENTER");
        assertFalse(player.isPaused());
        host.run(10500);
        assertTrue(host.texts().isEmpty());

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        host.key("MENU");
        host.key("DPAD_RIGHT");
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        Host host = new Host();
        int workers = adWorkers();
        SportPlayerActivity player = play(host, replay(LINKS + "clip_a.json"));
        host.key("BACK");
        assertTrue(host.texts().contains(player.getString(R.string.exit_player)));
        assertFalse(player.isFinishing());
        host.run(2500);
        host.key("BACK");
        assertFalse(player.isFinishing());
        host.key("BACK");
        assertTrue(player.isFinishing());
        host.run(500);
        Thread.sleep(200);
        // the pause panel's advert worker ends with the player
        assertEquals(workers, adWorkers());
    }

    @Test
    public void setsPagerShowsTenSetsAPageWithTheNextPageRangeAndTurnsThePage() throws Exception {
        Host host = new Host();
        TopicItemBean item = new TopicItemBean();
        item.setTitle("Final 1");
        item.setUuid("topic03_01");
        SportPlayerActivity player = play(host, item);
        host.key("DPAD_DOWN");
        assertTrue(host.texts().contains("\u7b2c  1 - 10 \u96c6 | Final 1"));
        assertTrue(host.texts().contains("\u7b2c 11- 12 \u96c6  "));
        for (int i = 0; i < 10; i++) {
            host.key("DPAD_RIGHT");
        }
        assertTrue(host.texts().contains("\u7b2c  11 - 12 \u96c6 | Final 11"));
        assertFalse(host.texts().contains("\u7b2c  1 - 10 \u96c6 | Final 1"));
        host.key("DPAD_CENTER");
        host.run(2000);
        assertEquals(10, player.varietySetIndex);
        assertEquals(MEDIA + "clip_c_hd.mp4", playing(player));
    }

    @Test
    public void speedServiceRunsWhilePlayingAndThePanelShowsTheSpeedItBroadcasts() throws Exception {
        Host host = new Host();
        SportPlayerActivity player = play(host, replay(LINKS + "clip_a.json"));
        // the service measures what the device receives: 50 KB every 100 ms
        host.key("DPAD_UP");
        int received = (int) TrafficStats.getTotalRxBytes();
        for (int i = 0; i < 30; i++) {
            ShadowTrafficStats.setTotalRxBytes(received += 50 * 1024);
            host.run(100);
        }
        assertTrue(host.texts().contains("500KB/S"));
    }

    @Test
    public void decoderIsTheSystemPlayerWhenTheDeviceDecodesH264() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        assertEquals(100, CodecSupport.getDefaultDecodeType(app));
        Host host = new Host();
        assertEquals(100, play(host, replay(LINKS + "clip_a.json")).videoView.getDecodeType());
    }
}
