package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.gardario.vui.assistant.tv.talk.TalkService;

import java.time.Duration;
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

/** Call, contact and message talks over the device's contacts, given as protocols to the TV. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactSessionsTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		DeviceData.install();
		// 李四 and 丽四 sound the same (li si).
		DeviceData.add(1, "李四", "13800138000");
		DeviceData.add(2, "丽四", "13900139000", "010-62345678");
		DeviceData.add(3, "刘明", "13700137000");
		Robolectric.buildService(TalkService.class).create();
		// the contacts are synced on the data module's own thread
		for (int i = 0; i < 100 && synced() < 3; i++) {
			Thread.sleep(50);
			idle();
		}
	}

	private int synced() {
		android.database.Cursor c = app.getContentResolver().query(cn.gardario.vui.database.ContactProvider.contactUri, null, null, null, null);
		int n = c == null ? 0 : c.getCount();
		if (c != null)
			c.close();
		return n;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Gives a protocol to the TV and returns the session's answer. */
	static JSONObject talk(String protocol) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("cn.gardario.intent.talk.SET_PROTOCAL_TO_TV").putExtra("KEY_PROTOCAL", protocol));
		return last();
	}

	/** The latest session answer shown on the TV. */
	static JSONObject last() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		List intents = shadowOf(app).getBroadcastIntents();
		for (int i = intents.size() - 1; i >= 0; i--) {
			Intent intent = (Intent) intents.get(i);
			if (intent.getAction().startsWith("cn.gardario.intent.action.protocal."))
				return new JSONObject(intent.getStringExtra("cn.gardario.intent.talk.protocal"));
		}
		return null;
	}

	private static String intent(String service, String code, String semantic) {
		return "[{\"service\":\"" + service + "\",\"code\":\"" + code + "\",\"text\":\"\",\"semantic\":{\"intent\":"
				+ semantic + "}}]";
	}

	@Test
	public void callByNameAsksWhichOneThenCalls() throws Exception {
		JSONObject answer = talk(intent("cn.gardario.call", "CALL", "{\"name\":\"李四\"}"));
		assertEquals("MUTIPLE_CONTACTS", answer.getString("type"));
		assertEquals(2, answer.getJSONObject("data").getJSONObject("result").getJSONArray("person").length());
		answer = talk("[{\"service\":\"DOMAIN_LOCAL\",\"select\":\"2\"}]");
		assertEquals("MUTIPLE_NUMBERS", answer.getString("type"));
		answer = talk("[{\"service\":\"DOMAIN_LOCAL\",\"select\":\"1\"}]");
		assertEquals("CONFIRM_CALL", answer.getString("type"));
		JSONObject result = answer.getJSONObject("data").getJSONObject("result");
		assertEquals("丽四 13900139000", result.getString("name") + " " + result.getString("number"));
		assertEquals("CALL_OK", talk("[{\"service\":\"DOMAIN_LOCAL\",\"confirm\":\"ok\"}]").getString("type"));
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:13900139000", call.getAction() + " " + call.getData());
	}

	@Test
	public void okBeforeAContactIsChosenCallsNobody() throws Exception {
		talk(intent("cn.gardario.call", "CALL", "{\"name\":\"李四\"}"));
		JSONObject answer = talk("[{\"service\":\"DOMAIN_LOCAL\",\"confirm\":\"ok\"}]");
		assertEquals(answer.toString(), "TALK_SHOW", answer.getString("type"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void numberChoiceRepromptReadsWhole() throws Exception {
		talk(intent("cn.gardario.call", "CALL", "{\"name\":\"李四\"}"));
		assertEquals("MUTIPLE_NUMBERS", talk("[{\"service\":\"DOMAIN_LOCAL\",\"select\":\"2\"}]").getString("type"));
		String answer = talk("[{\"service\":\"DOMAIN_LOCAL\",\"freetext\":\"随便\"}]").getJSONObject("data").getString("answer");
		assertTrue(answer, answer.endsWith("请选择") && !answer.contains("{"));
	}

	@Test
	public void numberShowsItsContactAndAttribution() throws Exception {
		JSONObject result = talk(intent("cn.gardario.call", "CALL", "{\"number\":\"13700137000\"}"))
				.getJSONObject("data").getJSONObject("result");
		assertEquals("刘明", result.getString("name"));
		assertTrue(result.toString(), result.getString("numberAttribution").length() > 0);
		// A number no contact holds is asked about without a name.
		String answer = talk(intent("cn.gardario.call", "CALL", "{\"number\":\"13600136000\"}")).getJSONObject("data").getString("answer");
		assertFalse(answer, answer.contains("{"));
		JSONObject none = talk(intent("cn.gardario.call", "CALL", "{\"name\":\"王五\"}"));
		assertEquals(none.toString(), "TALK_SHOW", none.getString("type"));
	}

	@Test
	public void messageToANameTakesItsContentAndSends() throws Exception {
		JSONObject answer = talk(intent("cn.gardario.sms", "SMS_SEND", "{\"name\":\"刘明\"}"));
		assertEquals(answer.toString(), "INPUT_FREETEXT_SMS", answer.getString("type"));
		answer = talk("[{\"service\":\"DOMAIN_LOCAL\",\"freetext\":\"晚上见\"}]");
		assertTrue(answer.toString(), answer.toString().contains("晚上见"));
		assertEquals("SMS_OK", talk("[{\"service\":\"DOMAIN_LOCAL\",\"confirm\":\"send\"}]").getString("type"));
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals("smsto:13700137000 晚上见", sms.getData() + " " + sms.getStringExtra("sms_body"));
	}

	@Test
	public void contactSearchFindsByPinyin() throws Exception {
		JSONObject answer = talk(intent("cn.gardario.contact", "CONTACT_SEARCH", "{\"name\":\"浏明\"}"));
		assertTrue(answer.toString(), answer.toString().contains("13700137000"));
		JSONObject call = answer.getJSONObject("data").getJSONObject("result").getJSONArray("numbers").getJSONObject(0)
				.getJSONArray("onCall").getJSONObject(0).getJSONObject("semantic").getJSONObject("intent");
		assertEquals("刘明 13700137000", call.getString("name") + " " + call.getString("number"));
	}

	@Test
	public void messageWithoutNameOrNumberAsksForAContact() throws Exception {
		assertEquals("INPUT_CONTACT", talk(intent("cn.gardario.sms", "SMS_SEND", "{}")).getString("type"));
	}

	@Test
	public void messageContactChoiceZeroAsksAgain() throws Exception {
		assertEquals("MUTIPLE_CONTACTS", talk(intent("cn.gardario.sms", "SMS_SEND", "{\"name\":\"李四\"}")).getString("type"));
		assertEquals("TALK_SHOW", talk("[{\"service\":\"DOMAIN_LOCAL\",\"select\":\"0\"}]").getString("type"));
	}
}
