/*
 * Passes voice-assistant callbacks on to the owning TalkService and its talk instance.
 * onRecordingStop and onResult do nothing. onInitDone caches the data control and both support
 * lists in TalkService statics before pushing user data, then broadcasts that initialisation is
 * done.
 */
package cn.gardario.vui.assistant.tv.talk;

import android.util.Log;

import cn.gardario.vui.assistant.IVoiceAssistantListener;

class TalkAssistantListener implements IVoiceAssistantListener {

	final TalkService service;

	TalkAssistantListener(TalkService service) {
		this.service = service;
	}

	@Override
	public void onStart() {
		service.instance.onTalkStart();
	}

	@Override
	public void onStop() {
		service.instance.onTalkStop();
	}

	@Override
	public void onCancel() {
		service.instance.onTalkCancel();
	}

	@Override
	public void onVolumeUpdate(int level) {
		service.instance.updateVolume(level);
	}

	@Override
	public void onRecordingStart() {
		service.instance.onRecordingStart();
	}

	@Override
	public void onRecordingStop() {
	}

	@Override
	public void onResult(String result) {

	}

	/**
	 * Protocol results are handled inside this process by the instance, whereas session protocols
	 * are rebroadcast.
	 */
	@Override
	public void onProtocal(String result) {
		Log.i("big", "onProtocal-->" + result);
		service.instance.handleProtocal(result);
	}

	@Override
	public void onSessionProtocal(String result) {
		service.sendProtocalBroadcast(result);
	}

	@Override
	public void onDataDone() {
		service.setUserData();
	}

	@Override
	public void onInitDone() {
		if (service.voiceAssistant != null) {
			// The statics are filled before setUserData runs. The init-done broadcast is sent even
			// when voiceAssistant is null, in which case nothing is cached.
			TalkService.dataControl = service.voiceAssistant.getDataControl();
			TalkService.primarySupportList = service.voiceAssistant.getSupportList(true);
			TalkService.secondarySupportList = service.voiceAssistant.getSupportList(false);
			service.setUserData();
		}
		service.sendActionBroadcast("cn.gardario.intent.talk.onInitDone");
	}

}
