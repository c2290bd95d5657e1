/*
 * Turns the text of a weather search reply into one response, sent through the owning session. It
 * picks a WEATHER_SHOW payload when the first parsed entry carries a result, and a TALK_SHOW
 * answer otherwise. It reads the session's domain, sessionId, query and fallbackText, and it may
 * write a default into session.answerText before building the answer.
 */
package cn.gardario.proguard;

import cn.gardario.common.JsonTool;
import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.service.TextCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback for weatherOperator.searchWeather. Each reply is turned into a single SESSION_END
 * response.
 */
final class WeatherResultListener implements TextCallback {

	final WeatherSession session;

	WeatherResultListener(WeatherSession weatherSession) {
		session = weatherSession;
	}

	@Override
	public void onText(String text, ErrorUtil error) {
		LogUtil.e("WeatherSession", ".onWeatherResult...");
		BaseOutMode outMode = new BaseOutMode();
		outMode.domain = "SESSION_END";
		outMode.originType = session.domain;
		outMode.originCode = session.sessionId;
		if (text != null) {
			JSONArray jsonArr = JsonTool.parseToJSONOArray(text);
			LogUtil.e("WeatherSession", ".onWeatherResult..." + jsonArr.toString());
			// An empty array is treated as a failed search, like a null reply, except that no
			// error code is attached.
			if (jsonArr.length() > 0) {
				outMode.type = "WEATHER_SHOW";
				JSONObject data = JsonTool.getJSONObject(jsonArr, 0);
				WeatherInfo info = new WeatherInfo();
				info.parse(data);
				System.out.println(".onWeatherResult..." + info.getCity() + " "
						+ info.cityCode + " answer:" + info.answer);
				// A missing result or the literal "[]" falls back to a spoken answer. If the
				// session has no answer text, the city name plus a fixed suffix is stored in
				// session.answerText.
				if (info.result == null || "[]".equals(info.result)) {
					outMode.type = "TALK_SHOW";
					if (session.answerText == null
							|| "".equals(session.answerText)) {
						session.answerText = info.getCity() + "天气信息异常";
					}
					JSONObject param = session.buildAnswer(session.answerText,
							session.fallbackText);
					outMode.data = param;
				} else {
					// Only the first entry of the reply is used. buildWeatherResult returns null
					// when it can't read the result's first element, and data is then null.
					JSONObject param = session.buildWeatherResult(
							info.getCity(), info.cityCode, session.query,
							info.answer, info.result);
					outMode.data = param;
				}

			} else { // 出错了..
				outMode.type = "TALK_SHOW";
				if (session.answerText == null
						|| "".equals(session.answerText)) {
					session.answerText = PreferenceKeys.WEATHER_ERROR_TEXT;
				}
				JSONObject param = session.buildAnswer(session.answerText,
						session.fallbackText);
				outMode.data = param;
			}

		} else {
			// The null-text path uses buildErrorResult, which also records the error's code, or -1
			// when error is null.
			outMode.type = "TALK_SHOW";
			if (session.answerText == null
					|| "".equals(session.answerText)) {
				session.answerText = PreferenceKeys.WEATHER_ERROR_TEXT;
			}
			JSONObject param = session.buildErrorResult(session.answerText, error,
					session.fallbackText);
			outMode.data = param;
		}

		// Every branch reaches this single send, and the listener itself never calls reset.
		session.onResponse(outMode.toString(), session.domain,
				session.sessionId);
	}

}
