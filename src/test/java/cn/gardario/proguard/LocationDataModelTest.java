package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import cn.gardario.preference.PoiPreference;
import cn.gardario.preference.VendorConfig;
import cn.gardario.vui.callback.LocationCallback;
import cn.gardario.vui.callback.PoiKeySearchCallback;
import cn.gardario.vui.modes.PoiInfo;
import cn.gardario.vui.service.ListListener;
import cn.gardario.vui.service.WeatherProvider;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;
import cn.gardario.vui.service.LocationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The place where the device is (Robolectric's location), routes and places near, as the map talks give them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationDataModelTest {
	private Application app;
	private List answers = new ArrayList();
	private SessionCenter sessions;
	private DataModelCenter data = new DataModelCenter();
	private HashMap on = new HashMap();

	@Before
	public void setUp() throws Exception {
		// The host answers where the device is with its city.
		data.setLocationSource(new LocationCallback() {
			public void onLocation(LocationInfo info, LocationListener2 listener) {
				info.setCity("北京市");
				info.setAddress("东城区东长安街");
				listener.onLocation(info, LocationError.fromCode(0));
			}
		});
		app = RuntimeEnvironment.getApplication();
		DeviceData.freshDatabase();
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.91);
		here.setLongitude(116.40);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		sessions = new SessionCenter(new ProtocolListener2() {
			public void onProtocol(String protocol, String service, String code) {
				answers.add(protocol);
			}
		});
		sessions.loadDomainConfig(app.getAssets().open("session.mg"));
		on.put("location", Integer.valueOf(1));
		data.applyPreferences(on);
	}

	/** Builds the modules as VoiceAssistant.init does, then gives a map talk. */
	private JSONObject talk(String service, String code, String intent) throws Exception {
		data.initComponents(app);
		data.start();
		sessions.setLocationCallback((LocationProvider) data.getModuleInfo("LOCATION"));
		sessions.setSearchCallback((WeatherProvider) data.getModuleInfo("POI"));
		sessions.handleProtocol("[{\"service\":\"" + service + "\",\"code\":\"" + code + "\",\"text\":\"\","
				+ "\"semantic\":{\"intent\":" + intent + "}}]", true);
		for (int i = 0; i < 40 && ((String) answers.get(answers.size() - 1)).matches(".*(SESSION_SHOW|\"WAITING\").*"); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		return new JSONObject((String) answers.get(answers.size() - 1));
	}

	private JSONObject position() throws Exception {
		return talk("cn.gardario.map", "POSITION", "{}");
	}

	@Test
	public void positionIsTheLocatedPlaceTheHostNames() throws Exception {
		JSONObject answer = position();
		assertEquals(answer.toString(), "POSITION_SHOW", answer.getString("type"));
		assertTrue(answer.toString(), answer.toString().contains("东城区东长安街"));
		assertTrue(answer.toString(), answer.toString().contains("39.91"));
	}

	@Test
	public void amapVendorLocatesToo() throws Exception {
		VendorConfig.vendor = "AMAP";
		try {
			assertTrue(position().toString().contains("\"POSITION_SHOW\""));
		} finally {
			VendorConfig.vendor = "BAIDU";
		}
	}

	@Test
	public void positionWithoutTheHostIsTheDevicesCity() throws Exception {
		data = new DataModelCenter();
		data.applyPreferences(on);
		JSONObject answer = position();
		assertEquals(answer.toString(), "为您定位到北京市当前位置", answer.getJSONObject("data").getString("answer"));
	}

	@Test
	public void routeGoesToAPlaceTheHostFinds() throws Exception {
		data.setPoiHelper(new PoiKeySearchCallback() {
			public void onPoiKeySearch(String city, String region, String keyword, String category, int page,
					int count, ListListener listener) {
				PoiInfo poi = new PoiInfo();
				poi.setName(region);
				LocationInfo at = new LocationInfo();
				at.setCity(city);
				at.setLatitude(39.99);
				at.setLongitude(116.30);
				poi.setLocationInfo(at);
				listener.onResults(java.util.Collections.singletonList(poi), LocationError.fromCode(0));
			}
		});
		JSONObject answer = talk("cn.gardario.map", "ROUTE", "{\"endPoi\":\"颐和园\"}");
		assertEquals(answer.toString(), "ROUTE_SHOW", answer.getString("type"));
		assertTrue(answer.toString(), answer.toString().contains("颐和园") && answer.toString().contains("116.3"));
	}

	@Test
	public void placesNearbyFromTheMapAreNearestFirst() throws Exception {
		PoiPreference.poiVendor = "BAIDU";
		try {
			String answer = talk("cn.gardario.localsearch", "", "{\"keyword\":\"CURRENT_LOC\",\"category\":\"餐厅\"}").toString();
			assertTrue(answer, answer.matches(".*POI_SHOW.*南池子餐厅.*王府井小馆餐厅.*前门烤鸭餐厅.*") && !answer.contains("西单"));
		} finally {
			PoiPreference.poiVendor = "DEFAULT";
		}
	}

	@Test
	public void placesNearbyComeFromDianping() throws Exception {
		StandInServer.start();
		JSONObject answer = talk("cn.gardario.localsearch", "", "{\"keyword\":\"CURRENT_LOC\",\"category\":\"餐厅\"}");
		assertEquals(answer.toString(), "POI_SHOW", answer.getString("type"));
		assertTrue(answer.toString(), answer.toString().contains("王府井小馆"));
	}

	@Test
	public void routeFromShanghaiFindsAPlaceOfTheDataOnly() throws Exception {
		StandInServer.start();
		data = new DataModelCenter();
		data.applyPreferences(on);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(31.2390);
		here.setLongitude(121.4850);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		String answer = talk("cn.gardario.map", "ROUTE", "{\"endPoi\":\"东方明珠\"}").toString();
		assertTrue(answer, answer.contains("ROUTE_SHOW") && answer.contains("东方明珠") && answer.contains("121.4998"));
		answer = talk("cn.gardario.map", "ROUTE", "{\"endPoi\":\"人民广场\"}").toString();
		assertTrue(answer, !answer.contains("ROUTE_SHOW") && answer.contains("无相应结果"));
	}
}
