package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionCenterTest {
	private List answers = new ArrayList();
	private SessionCenter center;

	@Before
	public void setUp() throws Exception {
		center = new SessionCenter(new ProtocolListener2() {
			public void onProtocol(String protocol, String service, String code) {
				answers.add(protocol);
			}
		});
		center.loadDomainConfig(RuntimeEnvironment.getApplication().getAssets().open("session.mg"));
	}

	private JSONObject last() throws Exception {
		return new JSONObject((String) answers.get(answers.size() - 1));
	}

	@Test
	public void routesByService() throws Exception {
		center.handleProtocol("[{\"service\":\"cn.gardario.help\",\"code\":\"\",\"text\":\"帮助\"}]", true);
		assertEquals("HELP_SHOW", last().getString("type"));
		center.handleProtocol("[{\"service\":\"cn.gardario.translation\",\"code\":\"\",\"general\":{\"text\":\"hello\"},"
				+ "\"semantic\":{\"intent\":{}}}]", true);
		assertEquals("TRANSLATION_SHOW", last().getString("type"));
	}

	@Test
	public void unsupportedAndErrorDomains() throws Exception {
		center.handleProtocol("[{\"service\":\"cn.gardario.nothing\",\"code\":\"\",\"text\":\"x\"}]", true);
		assertEquals("ERROR_SHOW", last().getString("type"));
		center.handleProtocol("[{\"service\":\"DOMAIN_ERROR\",\"code\":\"\",\"text\":\"\"}]", true);
		assertEquals("ERROR_SHOW", last().getString("type"));
		assertEquals("DOMAIN_ERROR", last().getString("originType"));
	}

	@Test
	public void channelSwitchAnswersWithItsChannel() throws Exception {
		center.handleProtocol("[{\"service\":\"cn.gardario.setting.tv\",\"code\":\"ACT_OPEN_CHANNEL\",\"text\":\"换到中央五台\","
				+ "\"semantic\":{\"intent\":{\"operator\":\"ACT_OPEN_CHANNEL\",\"operands\":\"中央五台\"}}}]", true);
		assertTrue(last().toString().contains("中央五台"));
	}
}
