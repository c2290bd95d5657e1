package cn.gardario.proguard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the speech engine and its speech cloud, which can't be had. It recognizes no
 * speech: recording reports start, volume (from the PCM it is fed) and stop, and ends with no
 * text. Text handed to putCustomText goes to the client's onlineTrans2Protocol as the recognized
 * text, and the protocol that gives (or the protocol JSON given instead of text) comes back as
 * the cloud's result through onPVRResult. Grammars are kept as written files.
 */
public class Recognizer {
	private Context context;
	private RecognizerListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean recording = false;
	private boolean paused = false;
	private boolean recordingDisabled = false;
	private String talkType = "TYPE_COMMAND";
	String imei, version, history, city, latitude, longitude, mac, option;
	String screen, screenParam, sceneType, recognizerScreen, recognizerScreenParam;
	List activeTags;
	Map netUserData;

	public Recognizer(Context context, String appKey, String serverHost, String serverPort,
			String secretKey) {
		this.context = context;
	}

	/**
	 * A listener hears onInitDone once it is set.
	 */
	public void setListener(RecognizerListener listener) {
		this.listener = listener;
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (Recognizer.this.listener != null)
						Recognizer.this.listener.onInitDone();
				}
			});
		}
	}

	/** Only the speech cloud is stood in for. */
	public String getMode() {
		return "MODE_ONLINE";
	}

	public void startRecognition(String mode, String type) {
		talkType = type;
		if (recordingDisabled || paused || listener == null)
			return;
		recording = true;
		listener.onRecordingStart();
	}

	/**
	 * 16-bit PCM: the volume reported is the peak amplitude as 0..100.
	 */
	public void writeAudio(byte[] data) {
		if (!recording || listener == null || data == null)
			return;
		int peak = 0;
		for (int i = 0; i + 1 < data.length; i += 2) {
			int sample = Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
			if (sample > peak)
				peak = sample;
		}
		listener.onUpdateVolume(peak * 100 / 32768);
	}

	public void feedAudio(byte[] data) {
		writeAudio(data);
	}

	/**
	 * Ends the recording; with no speech recognized the result is empty.
	 */
	public void stop() {
		if (!recording)
			return;
		recording = false;
		if (listener != null) {
			listener.onRecordingStop();
			deliver(talkType, "", null);
		}
	}

	public void cancel() {
		boolean wasRecording = recording;
		recording = false;
		if (wasRecording && listener != null)
			listener.onCancel();
	}

	/**
	 * Text as if it were recognized. Protocol JSON (an object or array) is the cloud's answer
	 * itself; its "text" is what was heard.
	 */
	public void putCustomText(String type, String text) {
		String heard = text;
		String protocol = null;
		String trimmed = text != null ? text.trim() : "";
		if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
			protocol = trimmed;
			try {
				JSONObject first = trimmed.startsWith("[") ? new JSONArray(trimmed)
						.optJSONObject(0) : new JSONObject(trimmed);
				heard = first != null ? first.optString("text", "") : "";
			} catch (Exception e) {
				heard = "";
			}
		}
		deliver(type, heard, protocol);
	}

	private void deliver(final String type, final String heard, final String cloudProtocol) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				String protocol = listener.onlineTrans2Protocol(type, heard);
				listener.onPVRResult(1, cloudProtocol != null ? cloudProtocol : protocol);
			}
		});
	}

	/**
	 * Keeps the grammar source as the "model" at modelPath.
	 */
	public void compileGrammar(String jsgf, String data, String modelPath) {
		if (modelPath == null)
			return;
		try {
			File file = new File(modelPath);
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write((jsgf + "\n" + data).getBytes("utf-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadModels(List modelPaths) {
		if (listener != null)
			listener.onModelLoaded();
	}

	public void resetModel(String tag, String modelPath) {
	}

	public void updateGrammar(String tag, String data) {
	}

	public void release() {
		recording = false;
		handler.removeCallbacksAndMessages(null);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setRecordingDisabled(boolean disabled) {
		recordingDisabled = disabled;
	}

	public void setAudioParams(int volume, int channelCount) {
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setHistory(String history) {
		this.history = history;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLocation(String latitude, String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setScreenParam(String screenParam) {
		this.screenParam = screenParam;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public void setRecognizerScreen(String screen) {
		recognizerScreen = screen;
	}

	public void setRecognizerScreenParam(String screenParam) {
		recognizerScreenParam = screenParam;
	}

	public void setActiveTags(List tags) {
		activeTags = tags;
	}

	public void setNetUserData(Map data) {
		netUserData = data;
	}
}
