package cn.gardario.vui.service;

import cn.gardario.common.util.ErrorUtil;

/**
 * Receives the text result with an ErrorUtil; DialogProvider.searchWeather takes it.
 */
public interface TextCallback {
	void onText(String text, ErrorUtil e);
}
