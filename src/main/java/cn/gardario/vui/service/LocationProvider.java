/*
 * A ServiceHandle returning a LocationInfo directly, or requesting one through a LocationListener2
 * from coordinates, a city and address, or no input.
 */
package cn.gardario.vui.service;

import cn.gardario.vui.modes.LocationInfo;

public interface LocationProvider extends ServiceHandle{
    LocationInfo getLocation();
    void requestLocationAt(LocationListener2 listener, double lat, double lng);
    void requestLocationByAddress(LocationListener2 listener, String city, String address);
    void requestLocation(LocationListener2 listener);
    void cancel();
}
