package cn.gardario.vui.service;

/**
 * showDialog returns nothing; text comes back only through the TextCallback.
 */
public interface DialogProvider extends ServiceHandle{
    void reset();
    void showDialog(String title, String prompt, TextCallback textCallback);
}
