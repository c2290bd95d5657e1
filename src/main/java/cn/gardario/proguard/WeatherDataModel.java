/*
 * Fetches weather text for a Chinese question built from an optional date, waiting at most
 * PreferenceDefaults.timeout milliseconds for the reply. WeatherDelegate, handed out by
 * getSession, calls searchWeather and cancelWeatherSearch. Each search starts a new TextFetchTask
 * stored in weatherTask, so resume, release and the delegate's reset cancel the latest one. Keys
 * and the request version come from the preference classes.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceDefaults;
import cn.gardario.preference.PrivatePreference;
import cn.gardario.preference.WeatherPreference;
import cn.gardario.vui.service.DialogProvider;
import cn.gardario.vui.service.IdleService;
import cn.gardario.vui.service.ServiceHandle;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.service.TextCallback;
import cn.gardario.vui.util.MathUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class WeatherDataModel implements IdleService {
	private StateListener listener = null;
	private TextFetchTask weatherTask = null;
	private DialogProvider delegate;

	public WeatherDataModel() {
		delegate = new WeatherDelegate(this);
	}

	final void searchWeather(String nonce, String date, TextCallback callback) {
		String datetmp = "";

		// A date with exactly three dash-separated parts becomes a prefix, so "a-b-c" gives
		// a年b月c号. A null, empty or otherwise shaped date leaves the prefix empty, and the question
		// then carries no date.
		if (date != null && !date.equals("")) {
			String[] dates = date.split("-");
			if (dates.length == 3) {
				datetmp = dates[0] + "年" + dates[1] + "月" + dates[2] + "号";
			}
		}
		String searchText = datetmp + "的天气怎么样";

		UrlBuilder urlBuilder = new UrlBuilder(PrivatePreference.DeEncrypt(WeatherPreference.appKey),
				PrivatePreference.DeEncrypt(WeatherPreference.appSecret), "");
		// The caller's nonce is set on the builder before the URL is built, so it goes into the
		// request.
		urlBuilder.setNonce(nonce);

		String postfix = "";
		// The version is read from PrivatePreference under nlu_version with "2.0" as default; the
		// topic passed is WEATHER and postfix stays empty.
		String version = PrivatePreference.getValue("nlu_version", "2.0");
		String url = urlBuilder.requestTalk(version, searchText, "WEATHER", PrivatePreference.VERSION, postfix);
		weatherTask = new TextFetchTask();
		weatherTask.setCallback(callback);
		try {
			weatherTask.execute(new String[] { url }).get(PreferenceDefaults.timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			// Interrupted or failed waits are only logged, and the callback is not told.
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
			// On timeout, the task is cancelled, which clears its callback, and the caller's
			// callback gets a null text with the error for code -102009.
			cancelWeatherSearch();
			if (callback != null) {
				LocationError error = LocationError.fromCode(-102009);
				callback.onText(null, error);
			}
		}
	}

	final void cancelWeatherSearch() {
		if (weatherTask != null) {
			weatherTask.setCallback(null);
			weatherTask.cancel(true);
		}
	}

	@Override
	public void start() {
		LogUtil.d("WeatherDataModel", "weather startTime:" + MathUtil.getNowTime());
		
		// WeatherPreference is loaded before PreferenceDefaults; then, if a listener is set, it is
		// activated and deactivated in that order.
		WeatherPreference.load();
		PreferenceDefaults.load();
		if (this.listener != null) {
			this.listener.activate();
		}
		if (listener != null) {
			listener.deactivate();
		}
		LogUtil.d("WeatherDataModel", "weather endTime:" + MathUtil.getNowTime());
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Resuming cancels any running weather search.
		this.cancelWeatherSearch();
	}

	@Override
	public void stop() {
	}

	@Override
	public void setCallback(StateListener listener) {
		this.listener = listener;
	}

	@Override
	public ServiceHandle getSession() {
		return delegate;
	}

	@Override
	public void release() {
		// Cancels any running task, then drops the reference so a later search starts fresh.
		cancelWeatherSearch();
		if (weatherTask != null) {
			weatherTask = null;
		}
	}

}
