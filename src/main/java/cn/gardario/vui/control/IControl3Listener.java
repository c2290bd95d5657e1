package cn.gardario.vui.control;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.vui.util.ControlKey;
import cn.gardario.vui.util.DeviceInfo;

/**
 * The device-aware form of IControlListener, which also hears the server's heartbeat.
 */
public interface IControl3Listener {
	void onScannerResult(DeviceInfo device);

	void onCheckResult(DeviceInfo device, boolean exist);

	void onCheckEnd();

	void onConnectResult(int result);

	void onDisconnect(ErrorUtil error);

	void onControlDone(ControlKey key);

	void onVolumeDone(String type, String value);

	void onChannelDone(String type, String channelName);

	void onStartMachine();

	void onStopMachine();

	void onReceivedCustomDataFromServer(String message);

	void onReceivedHeartBeatTime(long time);
}
