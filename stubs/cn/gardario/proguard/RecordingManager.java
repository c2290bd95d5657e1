package cn.gardario.proguard;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stands in for the recording engine (microphone capture), which can't be had on this host. It
 * captures nothing: start and stop are reported to the listener, and the audio queue stays empty
 * (audio reaches the recognizer through VoiceAssistant.setVoiceBuffer instead).
 */
public class RecordingManager {
	private static RecordingManager instance;
	private RecordingCallback listener;
	private BlockingQueue audioQueue = new LinkedBlockingQueue();
	private boolean recording = false;

	public static synchronized RecordingManager getInstance() {
		if (instance == null)
			instance = new RecordingManager();
		return instance;
	}

	public void setListener(RecordingCallback listener) {
		this.listener = listener;
	}

	public BlockingQueue getAudioQueue() {
		return audioQueue;
	}

	public void start(int recordType) {
		recording = true;
		if (listener != null)
			listener.onRecordingStart();
	}

	public void stop() {
		if (!recording)
			return;
		recording = false;
		if (listener != null)
			listener.onRecordingStop();
	}

	public void release() {
		stop();
		audioQueue.clear();
		listener = null;
	}
}
