package cn.gardario.vui.assistant.tv.talk;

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
public class H12ExploreTest {
	private List events = new ArrayList();

	private void send(String p) {
		events.clear();
		Intent intent = new Intent("cn.gardario.intent.talk.SET_PROTOCAL_TO_TV");
		intent.putExtra("KEY_PROTOCAL", p);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		for (int i = 0; i < 20; i++) { try { Thread.sleep(100); } catch (Exception e) {} shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); }
		System.out.println("H12>>> " + p + "\nH12<<< " + events);
	}

	@Test
	public void explore() {
		try { server.StandInServer.start(); } catch (Exception e) { throw new RuntimeException(e); }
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
		String[] ps = {
			"[{\"service\":\"cn.gardario.weather\",\"code\":\"FORECAST\",\"text\":\"天气\",\"semantic\":{\"intent\":{\"city\":\"CURRENT_CITY\"}}}]",
			"[{\"service\":\"cn.gardario.music\",\"code\":\"SEARCH_SONG\",\"text\":\"播放稻香\",\"semantic\":{\"intent\":{\"song\":\"稻香\"}}}]",
			"[{\"service\":\"cn.gardario.music\",\"code\":\"SEARCH_ARTIST\",\"text\":\"播放周杰伦的歌\",\"semantic\":{\"intent\":{\"artist\":\"周杰伦\"}}}]",
			"[{\"service\":\"cn.gardario.tv\",\"code\":\"\",\"text\":\"中央五台\",\"semantic\":{\"intent\":{\"keyword\":\"中央五台\"}}}]",
			"[{\"service\":\"cn.gardario.setting\",\"code\":\"\",\"text\":\"声音大一点\",\"semantic\":{\"intent\":{\"operator\":\"ACT_PLUS\",\"operands\":\"ATTR_VOLUME\"}}}]",
			"[{\"service\":\"cn.gardario.setting\",\"code\":\"\",\"text\":\"关机\",\"semantic\":{\"intent\":{\"operator\":\"ACT_CLOSE\",\"operands\":\"OBJ_DEVICE\"}}}]",
			"[{\"service\":\"cn.gardario.news\",\"code\":\"\",\"text\":\"体育新闻\",\"semantic\":{\"intent\":{\"keyword\":\"体育\"}}}]",
			"[{\"service\":\"cn.gardario.websearch\",\"code\":\"\",\"text\":\"搜索姚明\",\"semantic\":{\"intent\":{\"keyword\":\"姚明\",\"channel\":\"BAIDU\"}}}]",
			"[{\"service\":\"cn.gardario.website\",\"code\":\"\",\"text\":\"打开新浪\",\"semantic\":{\"intent\":{\"name\":\"新浪\",\"url\":\"www.sina.com.cn\"}}}]",
			"[{\"service\":\"cn.gardario.cookbook\",\"code\":\"\",\"text\":\"红烧肉怎么做\",\"semantic\":{\"intent\":{\"dishName\":\"红烧肉\"}}}]",
			"[{\"service\":\"cn.gardario.movie\",\"code\":\"\",\"text\":\"看电影功夫\",\"semantic\":{\"intent\":{\"name\":\"功夫\",\"keyword\":\"功夫\"}}}]",
			"[{\"service\":\"cn.gardario.microblog\",\"code\":\"\",\"text\":\"发微博\",\"semantic\":{\"intent\":{\"content\":\"你好\"}}}]",
			"[{\"service\":\"cn.gardario.shopping\",\"code\":\"\",\"text\":\"买手机\",\"semantic\":{\"intent\":{\"keyword\":\"手机\"}}}]",
			"[{\"service\":\"cn.gardario.hotel\",\"code\":\"\",\"text\":\"北京酒店\",\"semantic\":{\"intent\":{\"city\":\"北京\"}}}]",
			"[{\"service\":\"cn.gardario.imax\",\"code\":\"\",\"text\":\"imax\",\"general\":{\"text\":\"imax影院\"},\"data\":{\"result\":{\"name\":\"x\"}}}]",
			"[{\"service\":\"cn.gardario.help\",\"code\":\"\",\"text\":\"帮助\"}]",
			"[{\"service\":\"cn.gardario.note\",\"code\":\"\",\"text\":\"记下明天开会\",\"semantic\":{\"intent\":{\"content\":\"明天开会\"}}}]",
			"[{\"service\":\"cn.gardario.reminder\",\"code\":\"\",\"text\":\"明天八点提醒我开会\",\"semantic\":{\"intent\":{\"time\":\"2027-01-16 08:00:00\",\"content\":\"开会\"}}}]",
			"[{\"service\":\"cn.gardario.alarm\",\"code\":\"\",\"text\":\"八点叫我\",\"semantic\":{\"intent\":{\"time\":\"08:00:00\"}}}]",
			"[{\"service\":\"cn.gardario.hotline\",\"code\":\"\",\"text\":\"移动客服\",\"semantic\":{\"intent\":{\"name\":\"中国移动\"}}}]",
			"[{\"service\":\"cn.gardario.broadcast\",\"code\":\"\",\"text\":\"收听电台\",\"semantic\":{\"intent\":{\"name\":\"音乐台\",\"frequency\":\"97.4\"}}}]",
			"[{\"service\":\"cn.gardario.error\",\"code\":\"\",\"text\":\"x\",\"general\":{\"text\":\"没听懂\"}}]",
			"[{\"service\":\"cn.gardario.chat\",\"code\":\"\",\"text\":\"a\",\"general\":{\"text\":\"A\"}},{\"service\":\"cn.gardario.weather\",\"code\":\"\",\"text\":\"b\",\"general\":{\"text\":\"B\"}}]",
};
		for (int i = 0; i < ps.length; i++)
			send(ps[i]);
	}
}
