package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;

/**
 * What RecognizerTalk tells its client (the VoiceAssistant) about a talk: its stages, the
 * recognized text and the protocol it gave, volume, errors, and grammar and scene events.
 */
public interface RecognizerCallback {
	void onInitDone();

	void onDataReady();

	void onCompileStart();

	void onCompileFinish();

	void onTalkStart();

	void onTalkStop();

	void onTalkCancel();

	void onRecordingStart();

	void onRecordingStop();

	void onVolumeUpdate(int volume);

	void onPartialResult(String result);

	void onTalkResult(String result);

	void onTalkProtocal(String protocol);

	void onTalkError(ErrorUtil error);

	void onError(ErrorUtil error);

	void onSceneMessage(String message);
}
