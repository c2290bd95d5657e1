package cn.gardario.asr.format;

import cn.gardario.common.util.LogUtil;

/**
 * Debug log of the result formatters.
 */
class AsrLog {

	static void log(String message) {
		LogUtil.d("AsrResultFormat", message);
	}
}
