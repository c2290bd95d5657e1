/*
 * Handles train and flight search requests. handle copies the request's dates, reply text, session
 * id and link into fields and works out origin and destination. It then sends a reply through
 * onResponse: a web page link, a UI-handle data block when the inherited exclusive flag is set, or
 * a city-missing error when a builder returns null. When one side is the "CURRENT_CITY"
 * placeholder and no current city is stored in preferences, it sends a waiting prompt and asks the
 * LocationProvider from setListener for a location, and LocationCallback later finishes the reply
 * from the same fields.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.service.LocationListener2;
import cn.gardario.vui.service.LocationProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainSession extends BaseSession {

	/**
	 * accepts returns true only for these five domain strings, but handle replies only to the
	 * train and flight ones; the other three are accepted and get no reply here.
	 */
	private static final String[] SUPPORTED_DOMAINS = {
		"cn.gardario.train", 
		"DOMAIN_RECOGNIZER",
		"DOMAIN_LOCAL",
		"UNKNOWN",
		"cn.gardario.flight"
	};
	/**
	 * Recomputed at the start of every handle call from the preferences' current city; when false,
	 * a request involving the current city has to wait for LocationCallback.
	 */
	private boolean hasLocation;

	/**
	 * These package-private fields are also read and written by LocationCallback after the
	 * asynchronous lookup, so they must still hold the request's values when the location arrives.
	 */
	String fromCity;
	String toCity;
	private String webUrl;
	String returnDate;
	String startTime;
	String startDate;
	String sessionId;
	String domain;
	String replyText;
	private LocationProvider locator;
	/**
	 * One callback instance is created per session and passed to every location request, so each
	 * result is applied to this session's current fields.
	 */
	private LocationListener2 locationCallback = new LocationCallback(this);

	private String timeParam;

	String tripType;
	String cabinClass;
	
	public TrainSession() {
	}
	
	@Override
	public void handle(SessionRequest request) {
		super.handle(request);
		// An empty string counts as no location, the same as null.
		hasLocation = PreferenceKeys.currentCity != null && !(PreferenceKeys.currentCity.equals(""));
		sequence = String.valueOf(request.sequence);
		// Each train and flight path replies and then resets, except the waiting paths, which
		// leave the trip reply and the reset to LocationCallback.
		if ("cn.gardario.train".equals(request.domain)) {
			this.captureContext(request);
			TripRequest realReq = (TripRequest) request;
			tripType = "TRAIN";
			startTime = realReq.startTime;
			startDate = realReq.startDate;
			timeParam = realReq.timeParam;
			
			replyText = realReq.replyText;
			domain = "cn.gardario.train";
			sessionId = realReq.sessionId;
			
			webUrl = realReq.webUrl;
			OutputMode outMode = null;

			// When consumed is set, the reply uses the link that came with the request instead of
			// building one, and the raw request cities go into the text without placeholder
			// handling.
			if (consumed) {
				replyText = "为您找到从" + realReq.fromCity + "到" + realReq.toCity + "的火车 ";
				outMode = buildWebFlightResponse(request.domain, realReq.fromCity, realReq.toCity, replyText, sessionId);
				if (outMode == null) {
					outMode = SessionUtils.createWithError(domain, sequence, "SESSION_ERROR_TRIP_CITY_NULL", new String[]{PreferenceKeys.tripCityNullMessage, sessionId});
				}
				onResponse(outMode.toString(), domain, sessionId );
				reset();
				return;
			}
			
			// Missing or empty cities become the "CURRENT_CITY" placeholder, so the next test
			// treats them as the user's location.
			if (realReq.fromCity == null || realReq.fromCity.equals("")) realReq.fromCity = "CURRENT_CITY";
			if (realReq.toCity == null || realReq.toCity.equals("")) realReq.toCity = "CURRENT_CITY";
			if (realReq.toCity.equals("CURRENT_CITY") || realReq.fromCity.equals("CURRENT_CITY")) {
				if(realReq.toCity.equals("CURRENT_CITY")) {
					fromCity = realReq.fromCity;
					if (hasLocation) {
						toCity = PreferenceKeys.currentCity;
					}
				} else if (realReq.fromCity.equals("CURRENT_CITY")) {
					toCity = realReq.toCity;
					if (hasLocation) {
						fromCity = PreferenceKeys.currentCity;
					}
				}
				// has locate?
				if (hasLocation) {
					// With a known current city the reply is sent at once; buildUiHandleResponse
					// gets a null return date because a train query has none.
					replyText = "为您找到" + startDate + "从" + fromCity + "到" + toCity + "的火车 ";
					if (!exclusive) {
						outMode = buildTrainResponse(request.domain, fromCity, toCity, replyText, sessionId);
					} else {
						outMode = buildUiHandleResponse(request.domain, fromCity, toCity, startDate, startTime, null);
					}
					if (outMode == null) {
						outMode = SessionUtils.createWithError(domain, sequence, "SESSION_ERROR_TRIP_CITY_NULL", new String[]{PreferenceKeys.tripCityNullMessage, sessionId});
					}
					onResponse(outMode.toString(), domain, sessionId);
					reset();
				} else {
					// The waiting prompt is the first reply; the trip result comes later from
					// LocationCallback.onLocation.
					WaitingMode waitingMode = new WaitingMode();
					waitingMode.prompt = PreferenceKeys.waitingPrompt;
					waitingMode.originType = request.domain;
					waitingMode.originCode = request.sessionId;
					onResponse(waitingMode.toString(), domain, sessionId);
					// make location request
					locator.requestLocation(locationCallback);
				}
				
			} else {
				fromCity = realReq.fromCity;
				toCity = realReq.toCity;
				
				// The request's own reply text wins; the generated sentence is used only when none
				// was given.
				if (replyText == null) replyText = "已经为您查询" + startDate + "从" + fromCity + "到" + toCity + "的火车 ";
				if (!exclusive) {
					outMode = buildTrainResponse(request.domain, fromCity, toCity, replyText, sessionId);
				} else {
					outMode = buildUiHandleResponse(request.domain, fromCity, toCity, startDate, startTime, null);
				}

				if (outMode == null) {
					outMode = SessionUtils.createWithError(domain, sequence, "SESSION_ERROR_TRIP_CITY_NULL", new String[]{PreferenceKeys.tripCityNullMessage, sessionId});
				}
				onResponse(outMode.toString(), domain, sessionId);
				reset();
				
			}
		} else if ("cn.gardario.flight".equals(request.domain)) {
			// The flight branch also keeps cabinClass, which buildFlightResponse passes on as the
			// sort choice for the link.
			this.captureContext(request);
			
			TripRequest realReq = (TripRequest) request;
			tripType = "FLIGHT";
			startTime = realReq.startTime;
			startDate = realReq.startDate;
			timeParam = realReq.timeParam;
			
			replyText = realReq.replyText;
			cabinClass = realReq.cabinClass;
			domain = "cn.gardario.flight";
			sessionId = realReq.sessionId;

			webUrl = realReq.webUrl;

			OutputMode outMode = null;
			
			// A session id of "ANSWER" marks a plain spoken answer: the request's answerText is
			// sent as it is, and no flight lookup happens.
			if(sessionId.equals("ANSWER")) {
				outMode = SessionUtils.createWithAnswers(domain, String.valueOf(request.sequence), new String[] {
					realReq.answerText
				});
				onResponse(outMode.toString(), domain, sessionId);
				reset();
				return;
			}
			
			// returnDate is overwritten only by a non-empty value, so a blank return date leaves
			// whatever the field already held.
			if (realReq.returnDate != null && !realReq.returnDate.equals("")) {
				returnDate = realReq.returnDate;
			}
			LogUtil.d("TrainSession", "origin: " + realReq.fromCity + " destination:" + realReq.toCity);
			// Unlike the train branch, this normalisation also pre-assigns the opposite city
			// field; for example, an empty origin with destination "Shanghai" sets toCity to
			// "Shanghai" before the consumed check.
			if (realReq.fromCity == null || realReq.fromCity.equals("") || realReq.fromCity.equals("CURRENT_CITY")) {
				realReq.fromCity = "CURRENT_CITY";
				toCity = realReq.toCity;
			}
			if (realReq.toCity == null || realReq.toCity.equals("") || realReq.toCity.equals("CURRENT_CITY")) {
				realReq.toCity = "CURRENT_CITY";
				fromCity = realReq.fromCity;
			}
			
			LogUtil.d("TrainSession", "origin: " + fromCity + " destination:" + toCity);

			// Same consumed handling as for trains, but with a flight reply text and the stored
			// web link.
			if (consumed) {
				replyText = "为您找到" + "从" + realReq.fromCity + "到" + realReq.toCity + "的飞机";
				outMode = buildWebFlightResponse(request.domain, realReq.fromCity, realReq.toCity, replyText, sessionId);
				onResponse(outMode.toString(), domain, sessionId );
				reset();
				return;
			}
			
			if (realReq.fromCity.equals("CURRENT_CITY") || realReq.toCity.equals("CURRENT_CITY")) {
				// 有一个地方(出发/到达)是“当前城市”
				if(realReq.toCity.equals("CURRENT_CITY")) {
					// 到达地是“当前城市”
					fromCity = realReq.fromCity;
					if (hasLocation) {
						toCity = PreferenceKeys.currentCity;
					}
				} else if (realReq.fromCity.equals("CURRENT_CITY")) {
					// 出发地是“当前城市”
					toCity = realReq.toCity;
					if (hasLocation) {
						fromCity = PreferenceKeys.currentCity;
					}
				}
				// has locate?
				if (hasLocation) {
					replyText = "已经为您查询" + startDate + fromCity + "到" + toCity + "的航班。";
					if (!exclusive) {
						outMode = buildFlightResponse(fromCity, toCity, startDate, returnDate, cabinClass, replyText);
					} else {
						outMode = buildUiHandleResponse(request.domain, fromCity, toCity, startDate, startTime, returnDate);
					}
					if (outMode == null) {
						outMode = SessionUtils.createWithError(domain, sequence, "SESSION_ERROR_TRIP_CITY_NULL", new String[]{PreferenceKeys.tripCityNullMessage, sessionId});
					}
					onResponse(outMode.toString(), domain, sessionId);
					reset();
				} else {
					// In exclusive mode the UI gets the placeholder for any missing city instead
					// of waiting for a location, so the reply and reset happen at once.
					if (!exclusive) {
						WaitingMode waitingMode = new WaitingMode();
						waitingMode.prompt = PreferenceKeys.waitingPrompt;
						waitingMode.originType = domain;
						waitingMode.originCode = sessionId;
						onResponse(waitingMode.toString(), domain, sessionId);
						// make location request
						locator.requestLocation(locationCallback);
					} else {
						// Ui dont need location
						if (fromCity == null || "".equals(fromCity)) {
							fromCity = "CURRENT_CITY";
						}
						if (toCity == null || "".equals(toCity)) {
							toCity = "CURRENT_CITY";
						}
						onResponse(buildUiHandleResponse(request.domain, fromCity, toCity, startDate, startTime, returnDate).toString(), domain, sessionId );
						reset();
					}
				}
			} else {
				// 到达, 出发都已经知道
				fromCity = realReq.fromCity;
				toCity = realReq.toCity;
				
				// With both cities known, the request's reply text is passed through unchanged;
				// unlike the train branch, no generated sentence replaces a missing one.
				if (!exclusive) {
					outMode = buildFlightResponse(fromCity, toCity, startDate, returnDate, cabinClass, replyText);
				} else {
					outMode = buildUiHandleResponse(request.domain, fromCity, toCity, startDate, startTime, returnDate);
				}
				if (outMode == null) {
					outMode = SessionUtils.createWithError(domain, sequence, "SESSION_ERROR_TRIP_CITY_NULL", new String[]{PreferenceKeys.tripCityNullMessage, sessionId});
				}
				onResponse(outMode.toString(), domain, sessionId);
				reset();

			}
		} 
	}
	
	/*
	 * pass location request impl
	 */
	public void setListener(LocationProvider listener) {
		// Must be set before a request that needs a location, since handle calls locator
		// directly.
		this.locator = listener;
	}

	/**
	 * Both cities are URL-encoded as UTF-8, and cabinClass picks the sort number: PRICE_ASC gives
	 * 1, DEPART_TIME_ASC 2, PRICE_DESC 3, DEPART_TIME_DESC 4, and anything else 1. A null
	 * returnDate gives a one-way link that carries the sort. Any other return date gives a
	 * round-trip link with a back date and no sort, so "PRICE_DESC" with a return date has no
	 * effect.
	 */
	public static String buildTripUrl(String fromCity, String toCity, String startDate, String returnDate, String cabinClass) {
		String start = null, end = null;
		try {
			start = URLEncoder.encode(fromCity, "utf-8");
			end = URLEncoder.encode(toCity, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int sort = 1;
		if ("PRICE_ASC".equals(cabinClass)) {
			sort = 1;
		} else if ("PRICE_DESC".equals(cabinClass)) {
			sort = 3;
		} else if ("DEPART_TIME_ASC".equals(cabinClass)) {
			sort = 2;
		} else if ("DEPART_TIME_DESC".equals(cabinClass)) {
			sort = 4;
		}
		if (returnDate == null) {
			return String.format("http://touch.qunar.com/flightList.jsp?flightType=oneWay&startCity=%1$s&destCity=%2$s&startDate=%3$s&sort=%4$d", start, end, startDate, sort);
		} else {
			return String.format("http://touch.qunar.com/h5/flight/flightlist?startCity=%1$s&destCity=%2$s&startDate=%3$s&backDate=%4$s&flightType=roundWay", start, end, startDate, returnDate);
		}
	}

	/**
	 * Builds the flight reply data {"answer": replyText, "result": {"url": link}}, and only
	 * buildFlightResponse calls it. The itTime argument goes to buildTripUrl as its sort selector,
	 * which is where buildFlightResponse passes cabinClass.
	 */
	private final JSONObject buildTrainResult(String fromCity, String toCity, String itDate, String returnDate, String itTime, String replyText) {
		String start = null, end = null;
		try {
			start = URLEncoder.encode(fromCity, "utf-8");
			end = URLEncoder.encode(toCity, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogUtil.d("TrainSession", "start:" + fromCity + "  " + start + "  end: " + toCity + "  " + end);
		JSONObject obj = new JSONObject();
		JSONObject result2 = null;
		String url = null;
		// If encoding failed, url stays null, and org.json drops a key whose value is null, so
		// "result" then has no "url".
		if (start != null && end != null) {
			url = buildTripUrl(fromCity, toCity, itDate, returnDate, itTime);
		}
		result2 = new JSONObject();
		putJson(result2, "url", url);
		putJson(obj, "answer", replyText);
		putJson(obj, "result", result2);
		return obj;

	}

	/**
	 * Returns a SESSION_END, WEB_SHOW output whose data holds the answer text and a train-list
	 * link between the two encoded cities, or null when either city is null.
	 */
	final OutputMode buildTrainResponse(String domain, String fromCity, String toCity, String replyText, String sessionId) {
		if (fromCity != null && toCity != null) {
			OutputMode response = new OutputMode();
			response.domain = "SESSION_END";
			response.type = "WEB_SHOW";
			response.originType = domain;
			response.originCode = this.sessionId;

			response.data = buildTrainUrlResult(fromCity, toCity, replyText);
			return response;
		} else {
			return null;
		}
	}
	
	/**
	 * The client renders this result itself from start_city, destination, start_date, start_time
	 * and return_date; null values, such as a train's return date, are left out by org.json.
	 * Returns null if either city is null.
	 */
	final OutputMode buildUiHandleResponse(String domain, String fromCity, String toCity, String fromDate, String fromTime, String toDate) {
		OutputMode mode = null;
		if (fromCity != null && toCity != null) {
			mode = new OutputMode();
			mode.domain = "SESSION_END";
			mode.type = "UI_HANDLE_SHOW";
			mode.originType = domain;
			mode.originCode = sessionId;
			
			JSONObject result = new JSONObject();
			putJson(result, "start_city", fromCity);
			putJson(result, "destination", toCity);
			putJson(result, "start_date", fromDate);
			putJson(result, "start_time", fromTime);
			putJson(result, "return_date", toDate);

			JSONObject data = new JSONObject();
			putJson(data, "result", result);
			mode.data = data;
		}
		return mode;
	}

	/**
	 * The train link carries only the two stations; the date and time are not included.
	 */
	private final JSONObject buildTrainUrlResult(String fromCity,String toCity, String replyText) {
		String start = null, end = null;
		try {
			start = URLEncoder.encode(fromCity, "utf-8");
			end = URLEncoder.encode(toCity, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		JSONObject obj = new JSONObject();
		String url = String.format("http://touch.qunar.com/trainList.jsp?searchType=twoStation&startstation=%1$s&endstation=%2$s", start, end);
		
		JSONObject result = new JSONObject();
		putJson(result, "url", url);
		putJson(obj, "answer", replyText);
		putJson(obj, "result", result);
		return obj;
	}
	
	/**
	 * A JSONException from put is printed, and the object is returned without that key, so one bad
	 * value does not abort the reply.
	 */
	private final JSONObject putJson(JSONObject obj, String key, Object value) {
		try {
			obj.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Uses the webUrl field stored from the request instead of building a link; a null city again
	 * gives null.
	 */
	private OutputMode buildWebFlightResponse(String domain, String fromCity, String toCity, String replyText, String sessionId) {
		if (fromCity != null && toCity != null) {
			OutputMode response = new OutputMode();
			response.domain = "SESSION_END";
			response.type = "WEB_SHOW";
			response.originType = domain;
			response.originCode = this.sessionId;

			JSONObject result = new JSONObject();
			JSONObject web = new JSONObject();
			putJson(web, "url", webUrl);
			putJson(result, "answer", replyText);
			putJson(result, "result", web);
			
			response.data = result;
			return response;
		} else {
			return null;
		}
	}

	/**
	 * originType comes from the domain field, so this relies on handle having stored it, as
	 * LocationCallback does.
	 */
	final OutputMode buildFlightResponse(String fromCity, String toCity, String startDate, String returnDate, String cabinClass, String replyText) {
		if (fromCity != null && toCity != null) {
			OutputMode response = new OutputMode();
			response.domain = "SESSION_END";
			response.type = "WEB_SHOW";
			response.originType = domain;
			response.originCode = sessionId;

			response.data = buildTrainResult(fromCity, toCity, startDate, returnDate, cabinClass, replyText);
			return response;
		} else {
			return null;
		}
	}

	/**
	 * Stops at the first exact, case-sensitive match against SUPPORTED_DOMAINS.
	 */
	@Override
	public boolean accepts(SessionRequest request) {
		boolean accept = false;
		for(String domain : SUPPORTED_DOMAINS) {
			if(request.domain.equals(domain)) {
				accept = true;
				break;
			}
		}
		return accept;
	}

}
