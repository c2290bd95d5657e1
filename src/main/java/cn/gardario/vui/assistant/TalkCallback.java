package cn.gardario.vui.assistant;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.proguard.RecognizerCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recognizer's reports, passed to the assistant's listener. A protocol goes through
 * setProtocal to the session center; an error becomes a DOMAIN_ERROR protocol with its message.
 */
final class TalkCallback implements RecognizerCallback {
	final VoiceAssistant assistant;

	TalkCallback(VoiceAssistant assistant) {
		this.assistant = assistant;
	}

	private IVoiceAssistantListener listener() {
		return assistant.mVoiceAssistantListener;
	}

	@Override
	public void onInitDone() {
		assistant.initDone(1);
	}

	@Override
	public void onDataReady() {
		LogUtil.d(VoiceAssistant.TAG, "onDataReady");
	}

	@Override
	public void onCompileStart() {
		LogUtil.d(VoiceAssistant.TAG, "onCompileStart");
	}

	@Override
	public void onCompileFinish() {
		LogUtil.d(VoiceAssistant.TAG, "onCompileFinish");
	}

	@Override
	public void onTalkStart() {
		assistant.isCanceling = false;
		if (listener() != null)
			listener().onStart();
	}

	@Override
	public void onTalkStop() {
		if (listener() != null)
			listener().onStop();
	}

	@Override
	public void onTalkCancel() {
		if (listener() != null)
			listener().onCancel();
	}

	@Override
	public void onRecordingStart() {
		if (listener() != null)
			listener().onRecordingStart();
	}

	@Override
	public void onRecordingStop() {
		if (listener() != null)
			listener().onRecordingStop();
	}

	@Override
	public void onVolumeUpdate(int volume) {
		if (listener() != null)
			listener().onVolumeUpdate(volume);
	}

	@Override
	public void onPartialResult(String result) {
		LogUtil.d(VoiceAssistant.TAG, "onPartialResult " + result);
	}

	@Override
	public void onTalkResult(String result) {
		// A text heard is a new talk: an earlier error answer no longer cancels it.
		assistant.isCanceling = false;
		if (listener() != null)
			listener().onResult(result);
	}

	@Override
	public void onTalkProtocal(String protocol) {
		// A talk aborted by an error protocol drops what arrives after it, until a text is heard.
		if (!assistant.isCanceling)
			assistant.setProtocal(protocol);
	}

	@Override
	public void onTalkError(ErrorUtil error) {
		JSONObject protocol = new JSONObject();
		JSONObject general = new JSONObject();
		try {
			protocol.put("service", "DOMAIN_ERROR");
			protocol.put("code", "");
			protocol.put("error_code", error != null ? error.code : 0);
			general.put("type", "T");
			general.put("text", error != null ? error.message : null);
			protocol.put("general", general);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		assistant.setProtocal(new JSONArray().put(protocol).toString());
	}

	@Override
	public void onError(ErrorUtil error) {
		onTalkError(error);
	}

	@Override
	public void onSceneMessage(String message) {
		LogUtil.d(VoiceAssistant.TAG, "onSceneMessage " + message);
	}
}
