package cn.gardario.vui.service;

/**
 * Place searches around a position or in a city; both report through ListListener.
 */
public interface WeatherProvider extends ServiceHandle{
    void searchPoiByGps(double lat, double lng, String city, String category, String poi,
                      String sort, int limit, int radius, ListListener listener);
    void searchPoiByKeyword(String city, String poi, String category,
                            String sort, int limit, int radius, ListListener listener);
    void refresh();
}
