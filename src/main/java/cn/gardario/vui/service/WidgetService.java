/*
 * Adds to BaseService an attach step taking a Context, a PoiGpsSearchCallback and a
 * PoiKeySearchCallback.
 */
package cn.gardario.vui.service;

import android.content.Context;

import cn.gardario.vui.callback.PoiGpsSearchCallback;
import cn.gardario.vui.callback.PoiKeySearchCallback;

public interface WidgetService extends BaseService {
	void attach(Context context, PoiGpsSearchCallback gpsCallback, PoiKeySearchCallback keyCallback);
}
