/*
 * Background task that pushes a user-data map into the assistant's recognizer; doInBackground
 * delegates to setUserDataInBackground, which does nothing when the recognizer is null.
 */
package cn.gardario.vui.assistant;

import android.os.AsyncTask;

import cn.gardario.common.util.LogUtil;

import java.util.HashMap;

class UserDataTask extends AsyncTask<String, Void, Void> {
	
	private HashMap userData = null;
	final VoiceAssistant assistant;

	public UserDataTask(VoiceAssistant assistant,
			HashMap userData) {
		this.assistant = assistant;
		this.userData = userData;
	}

	protected Void setUserDataInBackground(String... params) {
		if (assistant.mRecognizerTalk != null) {
			LogUtil.d(VoiceAssistant.TAG, "setUserData");
			// Runs on the AsyncTask worker thread, not the thread that executed the task.
			assistant.mRecognizerTalk.setUserData(userData);
		}
		return null;
	}

	@Override
	protected Void doInBackground(String... params) {
		return setUserDataInBackground(params);
	}
}
