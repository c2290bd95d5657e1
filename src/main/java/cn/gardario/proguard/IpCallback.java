package cn.gardario.proguard;

import java.util.HashMap;

/**
 * What the phone-side network parts report: the UDP scanner (onFound), the host checker
 * (onResult, onComplete) and the control connection (onError with 0 for connected, onProgress
 * for a lost link, onHost for a message, onTimeout for the heartbeat).
 */
public interface IpCallback {
	void onStart();

	void onProgress(int result);

	void onError(int result, String msg);

	void onFound(int result, String host, HashMap map);

	void onTimeout(long time);

	void onHost(String msg);

	void onResult(String ip, HashMap map, boolean exist);

	void onComplete();
}
