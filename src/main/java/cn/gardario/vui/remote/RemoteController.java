package cn.gardario.vui.remote;

import cn.gardario.vui.util.ControlKey;

/**
 * What the TV side hears from a phone remote: its connection, machine start and stop, keys,
 * volume and channel operations and custom data, and a server that failed to start.
 */
public interface RemoteController {
	void onStartMachine();
	void onStopMachine();
	
	// Action/Command
	void onKeyAction(ControlKey key);
	void onClientConnected(String host);
	void onStartFailed(int code, String message);
	void onChannelOperation(String action, String value);
	void onClientDisconnected(String host);
	void onVolumeOperation(String action, String value);
    void onCustomData(String data);
}
