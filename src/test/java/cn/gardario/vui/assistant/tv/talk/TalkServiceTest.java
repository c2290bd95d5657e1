package cn.gardario.vui.assistant.tv.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.gardario.vui.assistant.IVoiceAssistantListener;

import com.brivelia.player.ViewResources;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TalkServiceTest {
	private Application app;
	private TalkService service;
	private List events = new ArrayList();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The float view's scanner spins without end: frames must take time.
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		service = Robolectric.buildService(TalkService.class).create().get();
		final IVoiceAssistantListener real = new TalkAssistantListener(service);
		service.voiceAssistant.setListener(new IVoiceAssistantListener() {
			public void onInitDone() { events.add("initDone"); real.onInitDone(); }
			public void onRecordingStart() { events.add("recordingStart"); real.onRecordingStart(); }
			public void onResult(String r) { events.add("result:" + r); real.onResult(r); }
			public void onVolumeUpdate(int v) { events.add("volume:" + v); real.onVolumeUpdate(v); }
			public void onRecordingStop() { events.add("recordingStop"); real.onRecordingStop(); }
			public void onStop() { events.add("stop"); real.onStop(); }
			public void onProtocal(String p) { events.add("protocal:" + p); real.onProtocal(p); }
			public void onSessionProtocal(String p) { events.add("session:" + p); real.onSessionProtocal(p); }
			public void onDataDone() { events.add("dataDone"); real.onDataDone(); }
			public void onStart() { events.add("start"); real.onStart(); }
			public void onCancel() { events.add("cancel"); real.onCancel(); }
		});
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private void send(String action, String key, String value) {
		Intent intent = new Intent(action);
		if (key != null)
			intent.putExtra(key, value);
		app.sendBroadcast(intent);
		idle();
	}

	private boolean saw(String prefix) {
		for (int i = 0; i < events.size(); i++) {
			if (((String) events.get(i)).startsWith(prefix))
				return true;
		}
		return false;
	}

	private String shownText() {
		return ((TextView) service.floatView.findViewById(ViewResources.state_text)).getText().toString();
	}

	@Test
	public void textGoesThroughTheRecognizerToItsSession() {
		send("cn.gardario.intent.talk.PUT_CUSTOM_TEXT_TO_TV", "KEY_TEXT", "换到中央五台");
		assertTrue(events.toString(), saw("protocal:[{\"service\":\"cn.gardario.setting.tv\""));
		assertTrue(events.toString(), saw("session:{\"domain\":\"SESSION_END\",\"type\":\"CHANNEL_SWITCH_SHOW\""));
		assertTrue(shownText(), shownText().length() > 0);
	}

	@Test
	public void protocolGoesStraightToTheSessionCenter() {
		send("cn.gardario.intent.talk.SET_PROTOCAL_TO_TV", "KEY_PROTOCAL",
				"[{\"service\":\"cn.gardario.translation\",\"code\":\"\",\"text\":\"hello\","
						+ "\"general\":{\"type\":\"T\",\"text\":\"你好\"}}]");
		assertTrue(events.toString(), saw("session:{\"domain\":\"SESSION_END\",\"type\":\"TRANSLATION_SHOW\""));
		assertTrue(shownText(), shownText().contains("你好"));
	}

	@Test
	public void startStopAndCancelATalk() {
		send("cn.gardario.intent.talk.START_TALK_TO_TV", null, null);
		assertTrue(events.toString(), saw("start"));
		assertTrue(events.toString(), saw("recordingStart"));
		assertTrue(service.floatView.isShown());
		send("cn.gardario.intent.talk.STOP_TALK_TO_TV", null, null);
		assertTrue(events.toString(), saw("stop"));
		send("cn.gardario.intent.talk.PLAY_TTS_TO_TV", "KEY_TTS", "好的");
		assertTrue(shownText().contains("好的"));
		assertEquals("好的", ((ShadowTextToSpeech) Shadow.extract(service.tts)).getLastSpokenText());
		// The dialog's cancel (BACK) sends CANCEL_TALK_TO_TV, which ends the talk and hides it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.cancel();
		idle();
		assertFalse(dialog.isShowing());
	}
}
