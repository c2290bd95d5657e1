package cn.gardario.vui.assistant;

import java.util.HashMap;

final class DataControlImpl implements IDataControl {
	final VoiceAssistant assistant;

	DataControlImpl(VoiceAssistant assistant) {
		this.assistant = assistant;
	}

	@Override
	public void setUserData(HashMap userData) {
		assistant.mUserData = userData;
		assistant.setUserData();
	}
}
