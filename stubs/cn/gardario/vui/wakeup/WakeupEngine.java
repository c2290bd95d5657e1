package cn.gardario.vui.wakeup;

import android.content.Context;

import java.util.List;

/**
 * Stands in for the wake-up (keyword spotting) engine, which can't be had. It listens to nothing:
 * init reports it is ready, stop reports the recording stopped, and no wake word is ever heard.
 */
public class WakeupEngine {
	private WakeupCallback listener;

	public WakeupEngine(Context context) {
	}

	public void setListener(WakeupCallback listener) {
		this.listener = listener;
	}

	public void setOption(String option) {
	}

	public void setWakeupWords(List words) {
	}

	public void setModelPath(String path) {
	}

	public void init() {
		if (listener != null)
			listener.onWakeUpInitDone();
	}

	public void stop() {
		if (listener != null)
			listener.onWakeUpRecordingStop();
	}

	public void release() {
		listener = null;
	}
}
