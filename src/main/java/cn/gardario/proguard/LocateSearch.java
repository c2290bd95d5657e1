/*
 * Base for location searches. It adds a start and stop cycle on top of BaseSearch's timeout and
 * keeps the listener pair that results and timeouts report to. It also remembers the most recent
 * non-null location in a static field shared by every instance.
 */
package cn.gardario.proguard;

import android.content.Context;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.callback.LocationCallback;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;

public abstract class LocateSearch extends BaseSearch implements
		SearchReadyListener {
	private static LocationInfo lastLocation;
	protected LocationListener2 resultListener;
	protected LocationCallback searchCallback;

	public LocateSearch(Context context) {
		super(context);
		onReady();
	}

	public static LocationInfo getLastLocation() {
		return lastLocation;
	}

	public void setListeners(LocationListener2 listener,
			LocationCallback callback) {
		resultListener = listener;
		searchCallback = callback;
	}

	/**
	 * Subclasses report a result here. A null result still ends the search and cancels the
	 * timeout, but keeps the previous lastLocation.
	 */
	protected final void onLocationFound(LocationInfo locationinfo) {
		super.finish();
		LogUtil.d("BaseLocate", "onSearchResultReach");
		if (locationinfo != null)
			lastLocation = locationinfo;
		stopLocate();
	}

	/**
	 * Calls onReady again before each run, then arms the timeout with a LocateTimeoutTask.
	 */
	public void startLocate() {
		LogUtil.d("BaseLocate", "start");
		onReady();
		startTimeout(new LocateTimeoutTask(this));
	}

	public void stopLocate() {
		LogUtil.d("BaseLocate", "stop");
		cancelTimeout();
	}

	@Override
	public void release() {
		LogUtil.d("BaseLocate", "release");
		super.release();
		// The field is static, so this clears the remembered location for every instance until a
		// new one arrives.
		lastLocation = null;
		resultListener = null;
		searchCallback = null;
	}
}
