package cn.gardario.vui.control;

import cn.gardario.vui.util.ControlKey;

/**
 * What the phone-side remote hears back: servers found and checked, the connection, and each
 * command done.
 */
public interface IControlListener {
	void onScannerResult(String host, String name);

	void onCheckResult(String ip, boolean exist, String name);

	void onTestEnd();

	void onConnectResult(int result);

	void onDisconnect(int result);

	void onControlDone(ControlKey key);

	void onVolumeDone(String type, String value);

	void onChannelDone(String type, String channelName);

	void onStartMachine();

	void onStopMachine();

	void onReceivedCustomDataFromServer(String message);
}
