package cn.gardario.vui.assistant.tv.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import cn.gardario.preference.PreferenceKeys;
import cn.gardario.preference.SearchPreference;
import cn.gardario.vui.assistant.IVoiceAssistantListener;
import cn.gardario.vui.database.WritableDatabaseHelper;

import com.brivelia.player.ViewResources;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.util.DataSource;

import server.StandInServer;

/** The sessions' answers to the protocols the speech cloud sends (SET_PROTOCAL_TO_TV), as the talk service shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceSessionsTest {
	private TalkService service;
	private List answers = new ArrayList();

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		service = Robolectric.buildService(TalkService.class).create().get();
		final IVoiceAssistantListener real = new TalkAssistantListener(service);
		service.voiceAssistant.setListener(new IVoiceAssistantListener() {
			public void onInitDone() { real.onInitDone(); }
			public void onRecordingStart() { real.onRecordingStart(); }
			public void onResult(String r) { real.onResult(r); }
			public void onVolumeUpdate(int v) { real.onVolumeUpdate(v); }
			public void onRecordingStop() { real.onRecordingStop(); }
			public void onStop() { real.onStop(); }
			public void onProtocal(String p) { real.onProtocal(p); }
			public void onSessionProtocal(String p) { answers.add(p); real.onSessionProtocal(p); }
			public void onDataDone() { real.onDataDone(); }
			public void onStart() { real.onStart(); }
			public void onCancel() { real.onCancel(); }
		});
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Sends one protocol element and gives the last answer, waiting while the session only says it is working. */
	private JSONObject talk(String service, String code, String rest) throws Exception {
		Intent intent = new Intent("cn.gardario.intent.talk.SET_PROTOCAL_TO_TV");
		intent.putExtra("KEY_PROTOCAL", "[{\"service\":\"" + service + "\",\"code\":\"" + code + "\",\"text\":\"\"," + rest + "}]");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		idle();
		for (int i = 0; i < 40 && last().toString().contains("\"WAITING\""); i++) {
			Thread.sleep(50);
			idle();
		}
		return last();
	}

	private JSONObject last() throws Exception {
		return new JSONObject((String) answers.get(answers.size() - 1));
	}

	private String intent(String json) {
		return "\"semantic\":{\"intent\":" + json + "}";
	}

	private String shown() {
		return ((TextView) service.floatView.findViewById(ViewResources.state_text)).getText().toString();
	}

	@Test
	public void weatherOfANamedCityShowsTheCloudsForecast() throws Exception {
		JSONObject answer = talk("cn.gardario.weather", "FORECAST", intent("{\"city\":\"北京\"}")
				+ ",\"general\":{\"text\":\"北京今天晴\"},\"data\":{\"result\":{\"weather\":\"晴\",\"temp\":\"-3~5\"}}");
		assertEquals("WEATHER_SHOW", answer.getString("type"));
		assertEquals("晴", answer.getJSONObject("data").getJSONObject("result").getString("weather"));
		assertEquals("北京今天晴", shown());
		// Without the cloud's result the city's weather is said to be wrong.
		assertEquals("上海天气信息异常", talk("cn.gardario.weather", "FORECAST", intent("{\"city\":\"上海\"}"))
				.getJSONObject("data").getString("answer"));
	}

	@Test
	public void stockShowsTheNamedQuoteAndAnUnknownOneIsAnswered() throws Exception {
		JSONObject answer = talk("cn.gardario.stock", "QUERY", intent("{\"name\":\"中国平安\",\"code\":\"601318\"}"));
		assertEquals("STOCK_SHOW", answer.getString("type"));
		assertEquals("48.20", answer.getJSONObject("data").getJSONObject("result").getString("currentPrice"));
		assertEquals("中国平安当前的股价是48.20元，上涨0.85元， 涨幅为1.80%", shown());
		// A stock the quote page doesn't know, and none named, get the error answer.
		answer = talk("cn.gardario.stock", "QUERY", intent("{\"name\":\"无此股\"}"));
		assertEquals("STOCK_SHOW", answer.getString("type"));
		assertEquals(PreferenceKeys.STOCK_ERROR_ANSWER, answer.getJSONObject("data").getString("answer"));
		answer = talk("cn.gardario.stock", "QUERY", intent("{}"));
		assertEquals(PreferenceKeys.STOCK_ERROR_ANSWER, answer.getJSONObject("data").getString("answer"));
	}

	@Test
	public void aFallingStockIsSaidToFallByThePlainAmount() throws Exception {
		talk("cn.gardario.stock", "QUERY", intent("{\"name\":\"中国石化\",\"code\":\"600028\"}"));
		assertTrue(shown(), shown().startsWith("中国石化当前的股价是5.60元，下跌0.12元， 跌幅为2.10%"));
	}

	@Test
	public void musicNotOnTheDeviceIsFoundOnline() throws Exception {
		JSONObject answer = talk("cn.gardario.music", "SEARCH_ARTIST", intent("{\"artist\":\"周杰伦\"}"));
		assertEquals(answer.toString(), "MUSIC_SHOW", answer.getString("type"));
		// The same title and artist twice is listed once.
		assertEquals("2", answer.getJSONObject("data").getJSONObject("result").getString("musicSize"));
		assertTrue(answer.toString(), answer.toString().contains("music.example\\/mp3\\/a2.mp3"));
		// The first track plays.
		idle();
		String first = answer.getJSONObject("data").getJSONObject("result").getJSONArray("musicData").getJSONObject(0).getString("url");
		assertEquals(DataSource.toDataSource(first), shadowOf(service.playback.player).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.playback.player).getState());
		// A song the server doesn't know is not found.
		answer = talk("cn.gardario.music", "SEARCH_SONG", intent("{\"song\":\"无名曲\"}"));
		assertEquals("TALK_SHOW", answer.getString("type"));
		assertEquals("没有找到歌曲无名曲", shown());
	}

	@Test
	public void aTextHeardAfterAnErrorAnswerRunsItsSession() throws Exception {
		assertTrue(talk("cn.gardario.music", "SEARCH_SONG", intent("{\"song\":\"无名曲\"}")).toString().contains("error_code"));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.gardario.intent.talk.PUT_CUSTOM_TEXT_TO_TV")
				.putExtra("KEY_TEXT", "换到中央五台"));
		// Task by task: a float view left recognizing would spin for ever.
		for (int i = 0; i < 50; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(answers.toString(), "CHANNEL_SWITCH_SHOW", last().getString("type"));
	}

	@Test
	public void aMusicSearchThatTakesTooLongIsNotFound() throws Exception {
		SearchPreference.searchTimeout = 0;
		try {
			talk("cn.gardario.music", "SEARCH_SONG", intent("{\"song\":\"稻香\"}"));
			// Not found is said at once, though the search still ends and shows the song.
			assertTrue(answers.toString(), answers.toString().contains("\"TALK_SHOW\",\"originType\":\"cn.gardario.music\",\"originCode\":\"SEARCH_SONG\",\"data\":{\"answer\":\"没有找到歌曲稻香\""));
		} finally {
			SearchPreference.searchTimeout = 10000;
		}
	}

	@Test
	public void tvAndSettingCommandsAreAnswered() throws Exception {
		assertEquals("没有查询到中央五台的信息", talk("cn.gardario.tv", "", intent("{\"keyword\":\"中央五台\"}"))
				.getJSONObject("data").getString("answer"));
		// The cloud's programme list is shown under its code.
		assertEquals("CHANNEL_PROG_LIST", talk("cn.gardario.tv", "CHANNEL_PROG_LIST", intent("{\"keyword\":\"中央五台\"}")
				+ ",\"data\":{\"result\":{\"answer\":\"中央五台今晚的节目\"}}").getString("type"));
		assertEquals("中央五台今晚的节目", shown());
		JSONObject answer = talk("cn.gardario.setting", "", intent("{\"operator\":\"ACT_PLUS\",\"operands\":\"ATTR_VOLUME\"}"));
		assertEquals("SETTING_SHOW", answer.getString("type"));
		// Turning the device off is asked first.
		answer = talk("cn.gardario.setting", "", intent("{\"operator\":\"ACT_CLOSE\",\"operands\":\"OBJ_DEVICE\"}"));
		assertEquals("SETTING_CONFIRM", answer.getString("type"));
	}

	@Test
	public void webDomainsOpenTheirPages() throws Exception {
		JSONObject answer = talk("cn.gardario.websearch", "", intent("{\"keyword\":\"姚明\",\"engine\":\"BING\"}"));
		assertEquals("WEB_SHOW", answer.getString("type"));
		assertEquals("http://wap.bing.com/search/search.aspx?Q=%E5%A7%9A%E6%98%8E", answer.getJSONObject("data").getJSONObject("result").getString("url"));
		assertEquals("正在为您打开新浪", talk("cn.gardario.website", "", intent("{\"keyword\":\"新浪\",\"url\":\"www.sina.com.cn\"}"))
				.getJSONObject("data").getString("answer"));
		assertEquals("SHOP_SHOW", talk("cn.gardario.shopping", "", intent("{\"keyword\":\"手机\"}")).getString("type"));
		assertEquals("HOTEL_SHOW", talk("cn.gardario.hotel", "", intent("{\"city\":\"北京\"}")).getString("type"));
		assertEquals("IMAX_SHOW", talk("cn.gardario.imax", "", "\"general\":{\"text\":\"IMAX影厅\"}").getString("type"));
		assertEquals("INPUT_FREETEXT_WEIBO", talk("cn.gardario.microblog", "", intent("{\"content\":\"你好\"}")).getString("code"));
	}

	@Test
	public void trainQueryOpensTheTripPage() throws Exception {
		JSONObject answer = talk("cn.gardario.train", "QUERY", intent("{\"startLoc_city\":\"北京\",\"endLoc_city\":\"上海\",\"startDate\":\"2027-01-16\"}"));
		assertEquals("WEB_SHOW", answer.getString("type"));
		assertTrue(answer.toString(), answer.toString().contains("startstation=%E5%8C%97%E4%BA%AC&endstation=%E4%B8%8A%E6%B5%B7"));
	}

	@Test
	public void reminderIsConfirmedBeforeItIsSet() throws Exception {
		JSONObject answer = talk("cn.gardario.reminder", "", intent("{\"time\":\"2027-01-16 08:00:00\",\"content\":\"开会\"}"));
		assertEquals("REMINDER_SHOW", answer.getString("type"));
		assertEquals("要设置这个提醒吗？", shown());
		answer = talk("DOMAIN_LOCAL", "", "\"confirm\":\"ok\"");
		assertEquals("REMINDER_OK", answer.getString("type"));
		assertEquals("2027-01-16 08:00:00", answer.getJSONObject("data").getJSONObject("result").getString("time"));
		// The session has ended: a second ok is a new talk, and the memo is stored once.
		assertEquals("TALK_SHOW", talk("DOMAIN_LOCAL", "", "\"confirm\":\"ok\"").getString("type"));
		Cursor memo = WritableDatabaseHelper.getInstance(service).queryMemo("status=1", null);
		assertEquals(1, memo.getCount());
		assertTrue(memo.moveToNext());
		assertEquals("开会", memo.getString(memo.getColumnIndex("title")));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2027-01-16 08:00:00").getTime(), memo.getLong(memo.getColumnIndex("due_time")));
		memo.close();
		// A note is asked the same way; a cancel ends whatever session is open.
		assertEquals("NOTE_SHOW", talk("cn.gardario.note", "", intent("{\"content\":\"明天开会\"}")).getString("type"));
		assertEquals(PreferenceKeys.CANCEL_ANSWER, talk("DOMAIN_LOCAL", "", "\"confirm\":\"cancel\"").getJSONObject("data").getString("answer"));
	}

	@Test
	public void fallbackDomainsSayTheCloudsAnswer() throws Exception {
		assertEquals("2", talk("cn.gardario.calculator", "", "\"general\":{\"text\":\"2\"}").getJSONObject("data").getString("answer"));
		assertEquals("你好呀", talk("cn.gardario.chat", "", "\"general\":{\"text\":\"你好呀\"}").getJSONObject("data").getString("answer"));
		assertEquals("你好呀", shown());
		assertEquals("ERROR_SHOW", talk("cn.gardario.error", "", "\"general\":{\"text\":\"没听懂\"}").getString("type"));
	}

	@Test
	public void severalResultsAreOfferedOnlyInMultipleMode() throws Exception {
		String two = "\"general\":{\"text\":\"你好呀\"}},{\"service\":\"cn.gardario.weather\",\"code\":\"\",\"text\":\"天气\"";
		assertEquals("cn.gardario.chat", talk("cn.gardario.chat", "", two).getString("originType"));
		PreferenceKeys.multiDomainMode = "MUTIPLE";
		try {
			JSONObject answer = talk("cn.gardario.chat", "", two);
			assertEquals("MULTIPLE_SHOW", answer.getString("type"));
			assertEquals(2, answer.getJSONObject("data").getJSONArray("result").length());
		} finally {
			PreferenceKeys.multiDomainMode = "SINGLE";
		}
	}

	@Test
	public void alarmBroadcastHotlineAndAppSessions() throws Exception {
		assertEquals("ALARM_SHOW", talk("cn.gardario.alarm", "", intent("{\"time\":\"08:00:00\"}")).getString("type"));
		assertEquals("BROADCAST_SHOW", talk("cn.gardario.broadcast", "", intent("{\"name\":\"音乐台\",\"frequency\":\"97.4\"}")).getString("type"));
		// Names the contacts and apps don't hold are not found.
		assertEquals(PreferenceKeys.NO_RESULT_ANSWER, talk("cn.gardario.hotline", "", intent("{\"name\":\"中国移动\"}"))
				.getJSONObject("data").getString("answer"));
		assertEquals(PreferenceKeys.NO_RESULT_ANSWER, talk("cn.gardario.appmgr", "APP_LAUNCH", intent("{\"name\":\"无此应用\"}"))
				.getJSONObject("data").getString("answer"));
	}
}
