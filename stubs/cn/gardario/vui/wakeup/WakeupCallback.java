package cn.gardario.vui.wakeup;

import cn.gardario.common.util.ErrorUtil;

/**
 * Stands in for the wake-up engine's listener interface.
 */
public interface WakeupCallback {
	void onWakeUpInitDone();

	void onWakeUpError(ErrorUtil e);

	void onWakeUpSuccess(String text);

	void onWakeUpRecordingStart();

	void onWakeUpRecordingStop();

	void onWakeUpRecognizeStop();
}
