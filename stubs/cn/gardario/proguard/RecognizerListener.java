package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;

/**
 * Stands in for the speech engine SDK's listener interface: what the recognizer reports, and the
 * two hooks through which the client turns recognized text into protocol JSON.
 */
public interface RecognizerListener {
	void onInitDone();

	void onModelLoaded();

	void onRecordingStart();

	void onRecordingStop();

	void onSpeechEnd();

	void onUpdateVolume(int volume);

	void onRecognitionPartialResult(String result);

	void onRecognitionResult(int type, String result);

	String onlineTrans2Protocol(String type, String result);

	String offlineTrans2Protocol(String type, String result);

	/** type 1 is an online (speech cloud) result, 2 an offline one. */
	void onPVRResult(int type, String result);

	void onError(int type, ErrorUtil error);

	void onCancel();
}
