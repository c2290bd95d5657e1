/*
 * Runs a weather dialog turn. handle either answers at once from the result carried in the
 * request, passes a city keyword to the client, or first locates the user or searches weather;
 * those replies come back through LocationResultListener and WeatherResultListener. The listeners
 * share this object's package-visible fields (query, city, domain, sessionId, answerText,
 * fallbackText, locationState and both operators), and handle fills them before any location or
 * search request starts. The builder methods make the JSON payloads that handle and the listeners
 * send through onResponse.
 */
package cn.gardario.proguard;

import cn.gardario.common.JsonTool;
import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.service.DialogProvider;
import cn.gardario.vui.service.LocationListener2;
import cn.gardario.vui.service.LocationProvider;
import cn.gardario.vui.service.TextCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherSession extends BaseSession {

	public WeatherSession() {
	}

	/**
	 * accepts matches only this one domain.
	 */
	private static final String[] supportedDomains = { "cn.gardario.weather" };

	String query;

	/**
	 * Both listeners are built with this instance, so every reply they get writes into this
	 * session's state.
	 */
	TextCallback weatherCallback = new WeatherResultListener(this);
	LocationListener2 locationCallback = new LocationResultListener(this);

	/**
	 * Location state
	 */
	int locationState = -1;
	/**
	 * Set through setLocationOperator. When it is null, handle logs the missing operator instead
	 * of locating.
	 */
	LocationProvider locationOperator;
	DialogProvider weatherOperator;
	/**
	 * Set only when handle starts a location request. reset checks it to decide whether to cancel
	 * location and reset the weather operator.
	 */
	private boolean locating;
	String city;
	String answerText;
	String domain;
	String sessionId;
	String fallbackText;

	/**
	 * The error code is stored as a string: a null code gives "-1".
	 */
	JSONObject buildErrorResult(String result, ErrorUtil code,
			String fallbackText) {
		JSONObject param = new JSONObject();
		putIfPresent(param, "answer", result);
		int errorCode;
		if (code != null) {
			errorCode = code.code;
		} else {
			errorCode = -1;
		}
		putIfPresent(param, PreferenceKeys.ERROR_CODE_KEY,
				String.valueOf(errorCode));
		putIfPresent(param, PreferenceKeys.FALLBACK_KEY, fallbackText);
		return param;
	}

	private JSONObject buildResult(String answer, String result) {
		JSONObject param = new JSONObject();
		putIfPresent(param, "answer", answer);
		putSafe(param, "result",
				JsonTool.parseToJSONObject(result));
		return param;
	}

	/**
	 * Parses result as a JSON array and puts its first element under "result", together with the
	 * answer. If reading that element throws JSONException, null is returned instead of a partial
	 * object.
	 */
	final JSONObject buildWeatherResult(String city, String code, String query,
			String answer, String result) {
		JSONObject param = null;
		param = new JSONObject();

		JSONObject job1 = new JSONObject();
		putIfPresent(job1, "cityCode", code);

		// put data
		JSONArray js = JsonTool.parseToJSONOArray(result);
		try {
			LogUtil.d("WeatherSession", "answer..." + answer);
			JSONObject job2 = (JSONObject) js.get(0); 
			putIfPresent(param, "answer", answer);
			putSafe(param, "result", job2);
		} catch (JSONException e) {
			e.printStackTrace();
			param = null;
		}
		return param;
	}

	/**
	 * Sends the result carried in the request as a final WEATHER_SHOW and resets. Here result is
	 * parsed as a single object, not as an array.
	 */
	private void showWeather(WeatherInfo info) {
		BaseOutMode outMode = new BaseOutMode();
		outMode.originType = domain; // .cn.gardario.weather
		outMode.domain = "SESSION_END";
		outMode.type = "WEATHER_SHOW";
		JSONObject param = buildResult(info.answer, info.result);
		outMode.data = param;
		onResponse(outMode.toString(), domain, sessionId);
		reset();
	}

	final JSONObject buildAnswer(String answer, String fallbackText) {
		JSONObject data = new JSONObject();
		putIfPresent(data, "answer", answer);
		putIfPresent(data, PreferenceKeys.FALLBACK_KEY, fallbackText);
		return data;
	}

	void sendMapRequest(int code, String message, String domain, String sessionId) {
		onResponse(SessionUtils.createWithIndex(domain, sessionId, message, code).toString(), domain, sessionId);
	}

	/**
	 * Sends a final spoken answer but does not reset; the callers in handle and in
	 * LocationResultListener reset after it.
	 */
	void sendTalkShow(String text) {
		BaseOutMode outMode = new BaseOutMode();
		outMode.originType = domain;
		outMode.domain = "SESSION_END";
		outMode.type = "TALK_SHOW";
		JSONObject param = new JSONObject();
		putIfPresent(param, "answer", text);
		outMode.data = param;
		onResponse(outMode.toString(), domain, sessionId);
	}

	
	/**
	 * Used for exclusive requests that name a city: the domain goes in as service, the city as
	 * keyword, and the session then resets.
	 */
	private void sendKeywordShow(String keyword) {
		BaseOutMode outMode = new BaseOutMode();
		outMode.domain = "SESSION_END";
		outMode.type = "UI_HANDLE_SHOW";
		outMode.originType = domain;
		outMode.originCode = sessionId;
		JSONObject data = new JSONObject();
		JSONObject result = new JSONObject();
		putIfPresent(result, "service", domain);
		putIfPresent(result, "keyword", keyword);
		putSafe(data, "result", result);
		outMode.data = data;
		onResponse(outMode.toString(), domain, sessionId);
		reset();
	}

	@Override
	public String getDomain() {
		// Returns a fixed name, not the request domain stored in the domain field.
		return "WeatherSession";
	}

	public void setLocationOperator(LocationProvider locationOperator) {
		this.locationOperator = locationOperator;
	}

	public void setWeatherOperator(DialogProvider weatherOperator) {
		this.weatherOperator = weatherOperator;
	}

	@Override
	public void handle(SessionRequest request) {
		// super.handle runs for every request, including ones outside the weather domain.
		super.handle(request);
		if ("cn.gardario.weather".equals(request.domain)) {
			captureContext(request);
			WeatherInfo info = (WeatherInfo) request;
			query = info.query;
			domain = request.domain;
			sessionId = request.sessionId;
			answerText = info.getAnswerText();
			fallbackText = info.getFallbackText();
			// With exclusive set, no weather is looked up: a named city is handed to the client,
			// and otherwise a default answer with error code -1 ends the session.
			if (exclusive) {
				if (info.getCity() != null) {
					sendKeywordShow(info.getCity());
				} else {
					BaseOutMode outMode = new BaseOutMode();
					outMode.domain = "SESSION_END";
					outMode.originType = domain;
					outMode.originCode = sessionId;
					outMode.type = "TALK_SHOW";

					JSONObject data = buildErrorResult(
							PreferenceKeys.DEFAULT_ANSWER, null, null);
					outMode.data = data;

					onResponse(outMode.toString(), domain, sessionId);
					reset();
				}
			} else {
				// With CURRENT_CITY and no cached city, the device is located first, and the flow
				// continues in LocationResultListener.
				if ("CURRENT_CITY".equals(info.getCity())) {
					if (PreferenceKeys.cachedCity == null
							|| PreferenceKeys.cachedCity.equals("")) {
						locating = true;
						// A SESSION_SHOW waiting hint is sent before locating, so the client has
						// something to show while it waits.
						WaitingMode waitingMode = new WaitingMode();
						waitingMode.domain = "SESSION_SHOW";
						waitingMode.hint = PreferenceKeys.LOCATING_HINT;
						waitingMode.originType = domain;
						onResponse(waitingMode.toString(), domain, sessionId);
						if (locationOperator != null) {
							locationOperator.requestLocation(locationCallback);
						} else {
							SessionUtils.logNullArgument("WeatherSession",
									"ILoactionOperate");
						}
					} else {
						// With a cached city, a result already in the request is shown directly.
						// Otherwise the cached city is searched, and WeatherResultListener sends
						// the final reply.
						if (info.result != null) {
							showWeather(info);
							reset();
						} else {
							WaitingMode waitingMode = new WaitingMode();
							waitingMode.domain = "SESSION_SHOW";
							waitingMode.hint = PreferenceKeys.LOCATING_HINT;
							waitingMode.originType = domain;
							waitingMode.originCode = sessionId;
							onResponse(waitingMode.toString(), domain, sessionId);
							weatherOperator.searchWeather(PreferenceKeys.cachedCity, query,
									weatherCallback);
						}
					}
				} else {
					if (info.result != null) {
						showWeather(info);
						reset();
					} else {// result is empty
						// Without a result, the request's answer text is spoken, or the city name
						// with a fixed suffix when that text is null.
						sendTalkShow(info.getAnswerText() != null ? info
								.getAnswerText() : info.getCity() + "天气信息异常");
						reset();
					}
				}
			}
		}
	}

	@Override
	public boolean accepts(SessionRequest request) {
		boolean matched = false;
		// Calls request.domain.equals, so request.domain must not be null here.
		for (String domain : supportedDomains) {
			if (request.domain.equals(domain)) {
				matched = true;
				break;
			}
		}
		return matched;
	}

	@Override
	public void reset() {
		super.reset();
		// Location and the weather operator are cancelled only once handle has started a location
		// request.
		if (locating) {
			if (locationOperator != null) {
				locationOperator.cancel();
			}
			if (weatherOperator != null) {
				weatherOperator.reset();
			}
		}
	}

}
