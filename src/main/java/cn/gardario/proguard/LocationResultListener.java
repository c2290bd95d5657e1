/*
 * Handles the result of a location request made for a weather session. If a city was found, it
 * starts a weather search. If only coordinates came back, it makes one coordinate lookup.
 * Otherwise it ends the session with an error reply. It reads and writes the session's
 * package-visible fields directly, so query, domain, sessionId and the operators must be set
 * before the location result arrives.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;

import java.util.List;

final class LocationResultListener implements LocationListener2 {

	final WeatherSession session;

	LocationResultListener(WeatherSession weatherSession) {
		session = weatherSession;
	}

	@Override
	public void onLocation(LocationInfo info, ErrorUtil error) {
		LogUtil.d("WeatherSession", "onLocationChanged:info " + info
				+ ",code " + error);
		// A null info ends the session with the configured location error text, and no search is
		// made.
		if (info != null) {
			session.city = info.getCity();
			String address = info.getAddress();
			String locationType = info.getProvider();
			double longitude = info.getLongitude();
			double latitude = info.getLatitude();
			// Only a non-empty city name starts a weather search, and the reply goes to the
			// session's weatherCallback.
			if (session.city != null && !"".equals(session.city)) {
				LogUtil.i("WeatherSession", ".onLocationResult."
						+ session.city + "  " + session.query + " "
						+ session.weatherCallback);
				if (session.weatherOperator != null) {
					session.weatherOperator.searchWeather(session.city,
							session.query, session.weatherCallback);
				} else {
					SessionUtils.logNullArgument("WeatherSession",
							"IWeatherOperate");
				}
			} else if (longitude > 0 && latitude > 0
					&& session.locationState == -1) {
				session.locationState = 0;
				session.locationOperator.requestLocationAt(
						session.locationCallback, latitude, longitude);
			} else {
				session.sendMapRequest(-120000, "没有帮您定位到当前位置的经纬度",
						session.domain, session.sessionId);
				session.reset();
			}
		} else {
			session.sendTalkShow(PreferenceKeys.LOCATION_ERROR_TEXT);
			session.reset();
		}
	}

	@Override
	public void onList(List list, ErrorUtil error) {

	}

}
