package cn.gardario.vui.assistant;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the user data upload (message 0) in a UserDataTask.
 */
final class UserDataHandler extends Handler {
	final VoiceAssistant assistant;

	UserDataHandler(VoiceAssistant assistant) {
		this.assistant = assistant;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0)
			new UserDataTask(assistant, assistant.mUserData).execute();
	}
}
