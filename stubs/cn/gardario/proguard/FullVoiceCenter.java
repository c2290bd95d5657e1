package cn.gardario.proguard;

import android.content.Context;

/**
 * Stands in for the full-voice (scene command) engine, which can't be had. It runs no scenes:
 * every protocol is left to the normal talk, and it offers no operator.
 */
public class FullVoiceCenter {
	/** How scenes reach the app, e.g. "AIDL". */
	public String type;
	private FullVoiceListener listener;

	public FullVoiceCenter(Context context, String type, FullVoiceListener listener) {
		this.type = type;
		this.listener = listener;
	}

	/**
	 * True when a scene took the protocol; no scene runs here.
	 */
	public boolean handleProtocal(String protocol, String text, boolean sceneMode) {
		return false;
	}

	public Object getOperator() {
		return null;
	}

	public void release() {
		if (listener != null)
			listener.onSceneReset();
		listener = null;
	}
}
