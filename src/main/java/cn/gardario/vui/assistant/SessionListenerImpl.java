/*
 * Receives protocols from the session center on behalf of a VoiceAssistant. It updates the
 * assistant's input type, cancels the running recognition when the protocol contains an errorcode
 * or error_code key, and then forwards the protocol to the host listener.
 */
package cn.gardario.vui.assistant;

import android.util.Log;

import cn.gardario.proguard.ProtocolListener2;

final class SessionListenerImpl implements ProtocolListener2 {
	final VoiceAssistant assistant;

	SessionListenerImpl(VoiceAssistant assistant) {
		this.assistant = assistant;
	}

	@Override
	public void onProtocol(String protocol, String service,
			String code) {
		Log.e("Protocal", protocol);
		assistant.setRecognizerType(protocol);
		// Null or empty protocols skip the error check but still reach the listener below.
		if (protocol != null)
			if ((!(protocol.equals("")))
					&& ((protocol.contains("\"errorcode\"")) || (protocol
							.contains("\"error_code\"")))
					&& assistant.mRecognizerTalk != null) {
				assistant.isCanceling = true;
				assistant.mRecognizerTalk.cancel();
			}
		if (assistant.mVoiceAssistantListener != null)
			assistant.mVoiceAssistantListener.onSessionProtocal(protocol);
	}
}
