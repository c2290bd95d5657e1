package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import cn.gardario.vui.assistant.tv.talk.TalkService;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The device's audio, indexed into the media table, answers the music talk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaDataModelTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		DeviceData.install();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		DeviceData.addAudio("天天", "周华", "明天", "/sdcard/Music/tiantian.mp3");
		DeviceData.addAudio("小明", "周华", "明天", "/sdcard/Music/xiaoming.mp3");
		Robolectric.buildService(TalkService.class).create();
		for (int i = 0; i < 100 && !"/sdcard/Music/tiantian.mp3,/sdcard/Music/xiaoming.mp3".equals(rows("media")); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	/** Paths of a MediaProvider URI's rows, sorted. */
	private String rows(String path) {
		Cursor c = app.getContentResolver().query(Uri.parse("content://cn.gardario.vui.provider.MediaProvider/"
				+ path), null, null, null, "media_path");
		StringBuilder sb = new StringBuilder();
		while (c != null && c.moveToNext())
			sb.append(sb.length() > 0 ? "," : "").append(c.getString(c.getColumnIndexOrThrow("media_path")));
		if (c != null)
			c.close();
		return sb.toString();
	}

	@Test
	public void providerIndexesTheDeviceAudio() {
		assertEquals("/sdcard/Music/tiantian.mp3,/sdcard/Music/xiaoming.mp3", rows("media"));
		assertEquals("/sdcard/Music/xiaoming.mp3", rows("media/2"));
	}

	@Test
	public void musicTalkFindsALocalSong() throws Exception {
		JSONObject answer = ContactSessionsTest.talk("[{\"service\":\"cn.gardario.music\",\"code\":\"SEARCH_SONG\","
				+ "\"text\":\"我要听小明\",\"semantic\":{\"intent\":{\"song\":\"小明\"}}}]");
		for (int i = 0; i < 20 && !"MUSIC_SHOW".equals(answer.optString("type")); i++)
			answer = ContactSessionsTest.last();
		assertEquals(answer.toString(), "MUSIC_SHOW", answer.getString("type"));
		assertTrue(answer.toString(), answer.toString().contains("xiaoming.mp3"));
		assertTrue(answer.toString(), !answer.toString().contains("tiantian.mp3"));
	}
}
