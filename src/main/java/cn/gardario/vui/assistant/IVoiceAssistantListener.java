/*
 * Callbacks a host registers through VoiceAssistant.setListener: init done, recording and volume,
 * results, protocol strings and session lifecycle.
 */
package cn.gardario.vui.assistant;

public interface IVoiceAssistantListener {

    void onInitDone();

    void onRecordingStart();

    void onResult(String result);

    void onVolumeUpdate(int volume);

    void onRecordingStop();

    void onStop();

    void onProtocal(String protocal);

    void onSessionProtocal(String protocol);

    void onDataDone();

    void onStart();

    void onCancel();
}
