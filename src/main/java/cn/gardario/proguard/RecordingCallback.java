/*
 * Callbacks for the start, the stop and an error of a recording session.
 */
package cn.gardario.proguard;

public interface RecordingCallback {
	public void onRecordingStart();
	public void onRecordingStop();
	public void onRecordingError();
}
