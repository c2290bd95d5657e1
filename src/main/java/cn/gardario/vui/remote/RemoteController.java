package cn.gardario.vui.remote;

import cn.gardario.vui.util.ControlKey;

/**
 * Sends actions and queries, each optionally with a string argument, or numeric commands with a
 * value.
 */
public interface RemoteController {
	void start();
	void stop();
	
	// Action/Command
	void pressKey(ControlKey key);
	void send(String action);
	void sendCommand(int command, String value);
	void sendWithArg(String action, String value);
	void query(String action);
	void queryWithArg(String action, String value);
    void announce(String video);
}
