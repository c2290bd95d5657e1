package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.gardario.preference.PrivatePreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GrammarManagerTest {
	private GrammarManager grammar;

	@Before
	public void setUp() throws Exception {
		// As RecognizerTalk does first, so the grammar's cache goes under the app's files folder.
		PrivatePreference.init(RuntimeEnvironment.getApplication());
		grammar = new GrammarManager();
		grammar.loadGrammar(RuntimeEnvironment.getApplication().getAssets().open("grammar.mg"));
	}

	private JSONObject intent(String protocol) throws Exception {
		JSONObject first = protocol.startsWith("[") ? new JSONArray(protocol).getJSONObject(0) : new JSONObject(protocol);
		return first.getJSONObject("semantic").getJSONObject("intent");
	}

	@Test
	public void grammarTurnsTextIntoProtocols() throws Exception {
		JSONObject weather = new JSONArray(grammar.transToProtocolNoTag("北京天气怎么样")).getJSONObject(0);
		assertEquals("cn.gardario.weather", weather.getString("service"));
		assertEquals("北京", weather.getJSONObject("semantic").getJSONObject("intent").getString("city"));
		JSONObject app = new JSONArray(grammar.transToProtocolNoTag("打开浏览器")).getJSONObject(0);
		assertEquals("APP_LAUNCH", app.getString("code"));
		assertTrue(grammar.matchesRule("Apps", "浏览器"));
		assertEquals("", grammar.transToProtocolNoTag("今天吃什么"));
	}

	@Test
	public void slotsFillFromWholeWordsCustomItemsAndUserData() throws Exception {
		// A slot word said alone fills the template without actions; the word is kept as said.
		assertEquals("体育频道", intent(grammar.transToProtocolNoTag("体育频道")).getString("operands"));
		grammar.addRuleItems("Apps", Arrays.asList(new String[] {"爱奇艺"}));
		assertEquals("爱奇艺", intent(grammar.transToProtocolNoTag("启动爱奇艺")).getString("name"));
		// As RecognizerTalk adds a setting command: MESSAGE plus the Setting slot.
		HashMap data = new HashMap();
		data.put("Setting", new ArrayList(Arrays.asList(new String[] {"大声点"})));
		grammar.addCustomItem("volume_up", "{\"service\":\"cn.gardario.setting\",\"text\":\"{0}\",\"operands\":\"{1}\"}",
				new ArrayList(Arrays.asList(new String[] {"MESSAGE", "Setting"})), data);
		assertEquals("{\"service\":\"cn.gardario.setting\",\"text\":\"大声点\",\"operands\":\"大声点\"}",
				grammar.transToProtocolNoTag("大声点"));
		// A disabled rule and its slots answer nothing; a city outside the slot neither.
		grammar.setRuleEnabled("channel", false);
		assertEquals("", grammar.transToProtocolNoTag("换到湖南卫视"));
		assertEquals("", grammar.transToProtocolNoTag("拉萨天气怎么样"));
	}

	@Test
	public void recognizerOutputGivesProtocolOrSentinel() throws Exception {
		assertEquals(GrammarManager.NO_RESULT, grammar.transToProtocol(" "));
		assertEquals(GrammarManager.UNRELIABLE_RESULT, grammar.transToProtocol("换到<Channel>湖南卫视</Channel>\n0.3"));
		// Latin text must be surer than Chinese.
		assertEquals(GrammarManager.UNRELIABLE_RESULT, grammar.transToProtocol("play music\n0.7"));
		assertEquals(GrammarManager.ERROR_RESULT, grammar.transToProtocol("今天吃什么\n0.9"));
		JSONObject channel = new JSONObject(grammar.transToProtocol("换到<Channel>湖南卫视</Channel>\n0.9"));
		assertEquals("ACT_OPEN_CHANNEL", channel.getString("code"));
		assertEquals("湖南卫视", intent(channel.toString()).getString("operands"));
	}

	@Test
	public void jsgfAndDataOfTheRules() {
		String main = grammar.buildJsgf("GRAMMAR_MAIN");
		assertTrue(main, main.startsWith("#JSGF V1.0 utf-8 cn;\ngrammar main;\npublic <main> ="));
		assertTrue(main, main.contains("([今天]<City>[的]天气[怎么样])"));
		assertTrue(main, main.contains("<open> = (打开 | 启动);"));
		assertTrue(grammar.buildJsgf("Weather").contains("public <weather> =( \"<s>\" (\n[今天]<City>[的]天气[怎么样]\n)"));
		assertEquals("", grammar.buildJsgf("nosuchrule"));
		String data = grammar.buildData("channel");
		assertTrue(data, data.contains("<Channel> = (中央一台 | 一台 | 中央五台 | 体育频道 | 湖南卫视 | cccc);"));
		assertFalse(data, data.contains("<City>"));
	}
}
