/*
 * Host-supplied address lookup by city and region, registered through
 * setLocationSearchByKeyListener.
 */
package cn.gardario.vui.callback;

import cn.gardario.vui.service.LocationListener2;

public interface SearchByKeyCallback {
	public void onSearchByKey(String city, String region, LocationListener2 listener);
}
