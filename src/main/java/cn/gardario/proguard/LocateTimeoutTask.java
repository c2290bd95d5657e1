/*
 * Timeout action for LocateSearch: stops the locate and, if a result listener is set, reports a
 * null location with the error built from code -102003.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.vui.modes.LocationInfo;

final class LocateTimeoutTask implements Runnable {
	final LocateSearch locator;

	LocateTimeoutTask(LocateSearch locatesearch) {
		locator = locatesearch;
	}

	@Override
	public void run() {
		locator.stopLocate();
		if (locator.resultListener != null)
			locator.resultListener.onLocation((LocationInfo) null,
					(ErrorUtil) LocationError.fromCode(-102003));
	}
}
