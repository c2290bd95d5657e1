/*
 * Runs one HTTP GET request on its own thread. It feeds the values captured by the constructor
 * into a UrlBuilder, sends the request with the configured timeouts and passes the reply, or an
 * error, to the callback. The stopped and aborted flags are read before the request, and aborted
 * is read again before delivery. As a result, an aborted thread reports no result, while a stopped
 * one still reports the default result.
 */
package cn.gardario.proguard;

import android.text.TextUtils;
import android.util.Log;

import cn.gardario.common.logpush.UscLogPush;
import cn.gardario.common.net.DefaultHttpRequest;
import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;

public class OnlinePvrThread extends StoppableThread {

	private ResultCallback callback;

	private String userId;
	private String extraParam;
	private String host;
	private String appId;
	private String appKey;
	private String channel;
	private String category;
	private String latitude;
	private String longitude;
	private String pageName;
	private String pageType;
	private String network;
	private String sourceTag;
	private String sourceValue;
	private String mac = "";
	private String screenSize = "";
	private String screenParam = "";
	private String deviceId = "";
	
	/**
	 * These defaults go to DefaultHttpRequest unless setTimeouts accepts replacements in the range
	 * 0 to 10000.
	 */
	private int connectTimeout = 10000;
	private int readTimeout = 3000;

	public OnlinePvrThread(ResultCallback callback, String userId, String extraParam,
			String host, String appId, String appKey, String channel,
			String category, String latitude, String longitude, String pageName,
			String pageType, String network, String sourceTag, String sourceValue, String deviceId, String mac, String screenSize, String screenParam) {
		this.callback = callback;
		this.userId = userId;
		this.extraParam = extraParam;
		this.host = host;
		this.appId = appId;
		this.appKey = appKey;
		this.channel = channel;
		this.category = category;
		this.latitude = latitude;
		this.longitude = longitude;
		this.pageName = pageName;
		this.pageType = pageType;
		this.network = network;
		this.sourceTag = sourceTag;
		this.sourceValue = sourceValue;
		this.deviceId = deviceId;
		this.mac = mac;
		this.screenSize = screenSize;
		this.screenParam = screenParam;
		
		Log.d("OnlinePVRThread", "MAC:" + mac + ";SCREN:" + screenSize
				+ ";SCRENPARAM:" + screenParam);
	}

	// the read timeout is only applied when the connect timeout is valid
	public void setTimeouts(final int connectTimeout, final int readTimeout) {
		// For example, setTimeouts(20000, 500) logs a warning and keeps both defaults, while
		// setTimeouts(5000, 20000) sets the connect timeout to 5000 and keeps the read timeout.
		if (connectTimeout >= 0 && connectTimeout <= 10000) {
			this.connectTimeout = connectTimeout;
			if (readTimeout >= 0 && readTimeout <= 10000)
				this.readTimeout = readTimeout;
			else
				LogUtil.w("OnlinePVRThread", readTimeout
						+ "out of range,must be 0-10000");
		} else
			LogUtil.w("OnlinePVRThread", connectTimeout
					+ "out of range,must be 0-10000");

	}

	@Override
	public void run() {
		UrlBuilder urlBuilder = new UrlBuilder(host, appId, appKey);
		// A null or empty extraParam leaves the builder's own base URL in place.
		if (extraParam != null && !extraParam.equals("")) {
			urlBuilder.setBaseUrl(extraParam);
		}
		
		urlBuilder.setNonce(pageName);
		urlBuilder.setClientVersion(pageType);
		urlBuilder.setDeviceToken(deviceId);
		urlBuilder.setSessionId(network);
		urlBuilder.setCredentials(sourceTag, sourceValue);
		
		urlBuilder.setMac(mac);
		urlBuilder.setScenario(screenSize);
		urlBuilder.setScenarioParam(screenParam);
		Log.d("OnlinePVRThread", "MAC2:" + mac + ";SCREN2:" + screenSize
				+ ";SCRENPARAM2:" + screenParam);
		
		// Coordinates are joined into one string, so latitude 31.2 and longitude 121.5 become
		// 31.2,121.5.
		String url = urlBuilder.requestTalk(cn.gardario.preference.PreferenceValues.requestParam,
				userId, category, channel, latitude + "," + longitude);

		// Sent to the callback unchanged when the URL is empty or the thread was stopped before
		// the request.
		String response = "NO_RESULT";

		if (!TextUtils.isEmpty(url)) {
			// no request once the thread has been stopped or cancelled
			if (!stopped && !aborted) {
				try {
					long start = System.currentTimeMillis();
					response = DefaultHttpRequest.getHttpResponse(url, "GET",
							connectTimeout, readTimeout);
					// Records the request's elapsed wall-clock time in milliseconds under s_time;
					// nothing is recorded when the request throws.
					UscLogPush.addSematicLog("s_time", ""
							+ (System.currentTimeMillis() - start));
				} catch (Exception exception) {
					exception.printStackTrace();
					// On failure the callback gets error type 1 with code -100002 and the method
					// returns, so onResult is not called for this run.
					if (callback != null && !aborted)
						callback.onError(1, new ErrorUtil(-100002,
                                "语义服务器访问异常"));
					return;
				}
			}
		}

		// Reading aborted again drops a result whose abort flag was set while the request was
		// running.
		if (!aborted && callback != null) {
			callback.onResult(response);
		}
		
	}

}
