package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A weather request: the city (or none for the located one), the day asked (query), and the
 * cloud's answer and result when it gave them.
 */
public class WeatherInfo extends SessionRequest {
	public String city;
	public String cityCode;
	public String query;
	public String answer;
	public String result;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		city = value(intent, "city");
		cityCode = value(intent, "cityCode");
		query = value(intent, "date");
		JSONObject data = json.optJSONObject("data");
		result = data != null ? data.optString("result", null) : null;
		answer = answerText;
	}

	/**
	 * Reads a weather server result: city, cityCode, answer and result (the forecast array).
	 */
	public void parse(JSONObject data) {
		if (data == null)
			return;
		city = data.optString("city", city);
		cityCode = data.optString("cityCode", cityCode);
		answer = data.optString("answer", answer);
		result = data.has("result") ? data.optString("result") : null;
	}

	public String getCity() {
		return city;
	}

	public String getAnswerText() {
		return answerText;
	}

	/**
	 * What to say when the lookup fails: the cloud's answer, else the spoken text.
	 */
	public String getFallbackText() {
		return answer != null ? answer : text;
	}
}
