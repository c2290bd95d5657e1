package cn.gardario.vui.assistant;

import cn.gardario.vui.service.StateListener;

/**
 * The data model center's reports: every module initialised (deactivate) completes the data
 * half of init; every module updated (activate) is passed on as onDataDone.
 */
final class DataModelCallback implements StateListener {
	final VoiceAssistant assistant;

	DataModelCallback(VoiceAssistant assistant) {
		this.assistant = assistant;
	}

	@Override
	public void activate() {
		if (assistant.mVoiceAssistantListener != null)
			assistant.mVoiceAssistantListener.onDataDone();
	}

	@Override
	public void deactivate() {
		assistant.initDone(2);
	}
}
