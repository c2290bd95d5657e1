/*
 * Completes a trip query that was waiting for a device location. When the location service reports
 * back, it fills the session's still-unset origin or destination with the located city. It then
 * builds the train or flight reply the same way TrainSession.handle does, sends it through the
 * session and resets it. It works directly on the session's package-private fields, so handle must
 * have stored the trip type, dates, exclusive flag and session id before asking for the location.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;

import java.util.List;

final class LocationCallback implements LocationListener2 {
	final TrainSession session;
	LocationCallback(TrainSession session) {
		this.session = session;
	}
	
	@Override
	public void onLocation(LocationInfo locationInfo, ErrorUtil code) {
		OutputMode outMode = null;
		LogUtil.d("TrainSession", "onLocationChanged:info " + locationInfo + ",code " + code);
		// A null location means the lookup failed, so the else branch answers with the configured
		// failure message instead of a trip result.
		if (locationInfo != null) {
			String city = locationInfo.getCity();
			LogUtil.d("TrainSession", "origin: " + session.fromCity + " destination:" + session.toCity);
			// Only null sides are filled: when no location was known, handle does not assign the
			// side that named the current city.
			if (session.fromCity == null) session.fromCity = city;
			if (session.toCity == null) session.toCity = city;
			// Any trip type other than TRAIN or FLIGHT sends nothing, though the session is still
			// reset at the end.
			if (session.tripType.equals("TRAIN")) {
				if (session.replyText == null) session.replyText = "已经为您查询" + session.startDate + "从" + session.fromCity + "到" + session.toCity + "的火车 ";
				if (!session.exclusive) {
					outMode = session.buildTrainResponse("cn.gardario.train", session.fromCity, session.toCity, session.replyText, session.sessionId);
				} else {
					outMode = session.buildUiHandleResponse("cn.gardario.train", session.fromCity, session.toCity, session.startDate, session.startTime, session.returnDate);
				}
				// The builders return null only when a city is still null, and that case becomes
				// the city-missing error reply.
				if (outMode == null) {
					outMode = SessionUtils.createWithError(session.domain, session.sequence, "SESSION_ERROR_TRIP_CITY_NULL", new String[]{PreferenceKeys.tripCityNullMessage});
				}
				session.onResponse(outMode.toString(), session.domain, session.sessionId);
				session.reset();
				
			} else if (session.tripType.equals("FLIGHT")) {
				if (!session.exclusive) {
					outMode = session.buildFlightResponse(session.fromCity, session.toCity, session.startDate, session.returnDate, session.cabinClass, session.replyText);
				} else {
					outMode = session.buildUiHandleResponse("cn.gardario.flight", session.fromCity, session.toCity, session.startDate, session.startTime, session.returnDate);
				}
				if (outMode == null) {
					outMode = SessionUtils.createWithError(session.domain, session.sequence, "SESSION_ERROR_TRIP_CITY_NULL", new String[]{PreferenceKeys.tripCityNullMessage});
				}
				session.onResponse(outMode.toString(), session.domain, session.sessionId);
			}
		} else {
			outMode = SessionUtils.createWithAnswers(session.domain, session.sequence, new String[] {
				PreferenceKeys.locationFailedMessage
			});
			session.onResponse(outMode.toString(), session.domain, session.sessionId);
		}
		session.reset();
	}

	@Override
	public void onList(List list, ErrorUtil code) {}
}
