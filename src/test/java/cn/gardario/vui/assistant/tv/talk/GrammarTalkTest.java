package cn.gardario.vui.assistant.tv.talk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.gardario.vui.assistant.IVoiceAssistantListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GrammarTalkTest {
	private List events = new ArrayList();

	/** Types text as the remote's PUT_CUSTOM_TEXT_TO_TV does, and gives what the assistant reported. */
	private String say(String text) {
		events.clear();
		Intent intent = new Intent("cn.gardario.intent.talk.PUT_CUSTOM_TEXT_TO_TV");
		intent.putExtra("KEY_TEXT", text);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return events.toString();
	}

	@Test
	public void typedTextReachesTheSessionItsRuleNames() {
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		TalkService service = Robolectric.buildService(TalkService.class).create().get();
		final IVoiceAssistantListener real = new TalkAssistantListener(service);
		service.voiceAssistant.setListener(new IVoiceAssistantListener() {
			public void onInitDone() { real.onInitDone(); }
			public void onRecordingStart() { real.onRecordingStart(); }
			public void onResult(String r) { real.onResult(r); }
			public void onVolumeUpdate(int v) { real.onVolumeUpdate(v); }
			public void onRecordingStop() { real.onRecordingStop(); }
			public void onStop() { real.onStop(); }
			public void onProtocal(String p) { events.add("protocal:" + p); real.onProtocal(p); }
			public void onSessionProtocal(String p) { events.add("session:" + p); real.onSessionProtocal(p); }
			public void onDataDone() { real.onDataDone(); }
			public void onStart() { real.onStart(); }
			public void onCancel() { real.onCancel(); }
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		String weather = say("北京天气怎么样");
		assertTrue(weather, weather.contains("protocal:[{\"service\":\"cn.gardario.weather\",\"code\":\"FORECAST\",\"text\":\"北京天气怎么样\""));
		assertTrue(weather, weather.contains("session:{\"domain\":\"SESSION_END\",\"type\":\"TALK_SHOW\",\"originType\":\"cn.gardario.weather\""));
		// Text no rule matches gets the error session's answer.
		String none = say("今天吃什么");
		assertTrue(none, none.contains("\"type\":\"ERROR_SHOW\",\"originType\":\"DOMAIN_ERROR\""));
	}
}
