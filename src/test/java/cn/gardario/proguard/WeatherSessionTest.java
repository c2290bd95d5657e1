package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.callback.LocationCallback;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.DialogProvider;
import cn.gardario.vui.service.LocationListener2;
import cn.gardario.vui.service.LocationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Weather and trips with no city named: the session asks the location module first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherSessionTest {
	private List answers = new ArrayList();

	/** Joins the sessions to the data modules as VoiceAssistant.init does, the host naming the city (or none), and talks. */
	private JSONObject talk(final String city, String service, String intent) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.91);
		here.setLongitude(116.40);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		SessionCenter sessions = new SessionCenter(new ProtocolListener2() {
			public void onProtocol(String protocol, String service, String code) {
				answers.add(protocol);
			}
		});
		sessions.loadDomainConfig(app.getAssets().open("session.mg"));
		DataModelCenter data = new DataModelCenter();
		data.setLocationSource(new LocationCallback() {
			public void onLocation(LocationInfo info, LocationListener2 listener) {
				info.setCity(city);
				listener.onLocation(city != null ? info : null, LocationError.fromCode(city != null ? 0 : -1));
			}
		});
		HashMap on = new HashMap();
		on.put("location", Integer.valueOf(1));
		data.applyPreferences(on);
		data.initComponents(app);
		data.start();
		sessions.setLocationCallback((LocationProvider) data.getModuleInfo("LOCATION"));
		sessions.setWeatherCallback((DialogProvider) data.getModuleInfo("WEATHER"));
		sessions.handleProtocol("[{\"service\":\"" + service + "\",\"code\":\"\",\"text\":\"\",\"semantic\":{\"intent\":" + intent + "}}]", true);
		for (int i = 0; i < 40 && ((String) answers.get(answers.size() - 1)).contains("\"WAITING\""); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		return new JSONObject((String) answers.get(answers.size() - 1));
	}

	@Test
	public void weatherOfTheLocatedCityIsLookedUp() throws Exception {
		JSONObject answer = talk("北京市", "cn.gardario.weather", "{\"city\":\"CURRENT_CITY\"}");
		assertTrue(answers.toString(), answers.toString().contains(PreferenceKeys.LOCATING_HINT));
		// The weather server's address is hidden: the lookup fails, and the session says so.
		assertEquals(answers.toString(), PreferenceKeys.WEATHER_ERROR_TEXT, answer.getJSONObject("data").getString("answer"));
	}

	@Test
	public void noLocationIsSaid() throws Exception {
		JSONObject answer = talk(null, "cn.gardario.weather", "{\"city\":\"CURRENT_CITY\"}");
		assertEquals(answers.toString(), PreferenceKeys.LOCATION_ERROR_TEXT, answer.getJSONObject("data").getString("answer"));
	}

	@Test
	public void flightWithNoStartLeavesFromTheLocatedCity() throws Exception {
		JSONObject answer = talk("北京市", "cn.gardario.flight", "{\"endLoc_city\":\"上海\",\"startDate\":\"2027-01-16\"}");
		assertEquals(answer.toString(), "WEB_SHOW", answer.getString("type"));
		assertTrue(answer.toString(), answer.toString().contains("startCity=%E5%8C%97%E4%BA%AC"));
	}
}
