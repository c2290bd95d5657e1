package cn.gardario.vui.wakeup;

import cn.gardario.common.util.ErrorUtil;

/**
 * Wake-up events for the host: the engine's state, the wake word heard, and the recorder it
 * shares with the talk.
 */
public interface WakeupEventListener {
	void onInitDone();

	void onError(ErrorUtil e);

	void onSuccess(String text);

	void onRecordingStart();

	void onRecordingStop();

	void onRecordStart();

	void onRecordStop();
}
