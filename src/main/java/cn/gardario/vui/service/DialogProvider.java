package cn.gardario.vui.service;

/**
 * searchWeather returns nothing; text comes back only through the TextCallback.
 */
public interface DialogProvider extends ServiceHandle{
    void reset();
    void searchWeather(String nonce, String date, TextCallback textCallback);
}
