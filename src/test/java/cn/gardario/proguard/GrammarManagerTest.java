package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GrammarManagerTest {

	@Test
	public void grammarTurnsTextIntoProtocols() throws Exception {
		GrammarManager grammar = new GrammarManager();
		grammar.loadGrammar(RuntimeEnvironment.getApplication().getAssets().open("grammar.mg"));
		JSONObject weather = new JSONArray(grammar.transToProtocolNoTag("北京天气怎么样")).getJSONObject(0);
		assertEquals("cn.gardario.weather", weather.getString("service"));
		assertEquals("北京", weather.getJSONObject("semantic").getJSONObject("intent").getString("city"));
		JSONObject app = new JSONArray(grammar.transToProtocolNoTag("打开浏览器")).getJSONObject(0);
		assertEquals("APP_LAUNCH", app.getString("code"));
		assertTrue(grammar.matchesRule("Apps", "浏览器"));
		assertEquals("", grammar.transToProtocolNoTag("今天吃什么"));
	}
}
