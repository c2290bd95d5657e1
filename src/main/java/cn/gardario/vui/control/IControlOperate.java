package cn.gardario.vui.control;

import cn.gardario.vui.util.ControlKey;

import java.util.ArrayList;

/**
 * The phone-side remote: find TV servers, connect, and send keys, volume, channel, machine and
 * custom-data commands.
 */
public interface IControlOperate {
	void setControlListener(Object listener);

	void setName(String name);

	void startScanner();

	void stopScanner();

	void connect(String ip);

	void disconnect();

	void doControl(ControlKey key);

	void doVolume(String type, String value);

	void doChannel(String type, String channelName);

	void startMachine();

	void stopMachine();

	void sendCustomDataToServer(String data);

	void startCheckIps(ArrayList ipList);

	void stopCheckIps();
}
