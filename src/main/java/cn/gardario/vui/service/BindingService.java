/*
 * Adds to BaseService a bind step taking a Context, a LocationCallback and a SearchByKeyCallback.
 */
package cn.gardario.vui.service;

import android.content.Context;

import cn.gardario.vui.callback.LocationCallback;
import cn.gardario.vui.callback.SearchByKeyCallback;

public interface BindingService extends BaseService{
	void bind(Context context, LocationCallback poiGpsSearchCallback, SearchByKeyCallback poiKeySearchCallback);
}
