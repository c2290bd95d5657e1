package cn.gardario.proguard;

import cn.gardario.vui.service.DialogProvider;
import cn.gardario.vui.service.TextCallback;

/**
 * Routes searchWeather to the weather search and reset to cancelling it. nonce and date pass through
 * unchanged.
 */
final class WeatherDelegate implements DialogProvider {
	final WeatherDataModel model;

	WeatherDelegate(WeatherDataModel weather) {
		this.model = weather;
	}

	@Override
	public void reset() {
		model.cancelWeatherSearch();
	}

	@Override
	public void searchWeather(String nonce, String date, TextCallback callback) {
		model.searchWeather(nonce, date, callback);
	}
}
