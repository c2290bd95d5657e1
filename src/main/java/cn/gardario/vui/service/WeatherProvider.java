package cn.gardario.vui.service;

/**
 * Both fetch methods share the date and day indexes and report through ListListener.
 */
public interface WeatherProvider extends ServiceHandle{
    void fetchWeather(double lat, double lng, String city, String dest, String wholeDay,
                      String time, int dateIndex, int dayIndex, ListListener listener);
    void fetchWeatherByCity(String province, String city, String wholeDay,
                            String time, int dateIndex, int dayIndex, ListListener listener);
    void refresh();
}
