/*
 * Declares callbacks an implementer receives; connection, disconnection, custom-data,
 * talk-rejected and received-protocal events carry the source DeviceInfo, while machine start and
 * stop, key, volume, channel and start-failure events carry none.
 */
package cn.gardario.vui.remote;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.vui.util.ControlKey;
import cn.gardario.vui.util.DeviceInfo;

/**
 * The device-aware form of RemoteController: each phone event names the device it came from.
 */
public interface DeviceController {
    void onClientConnected(DeviceInfo device);
    void onCustomData(DeviceInfo device, String data);
	void onStartMachine();
	void onStopMachine();
	void onVolumeOperation(String action, String value);
	void onStartFailed(ErrorUtil e);
	void onKeyAction(ControlKey key);
	void onChannelOperation(String action, String value);
	void onClientDisconnected(DeviceInfo device);
	void onTalkRejected(DeviceInfo device, String protocal);
	void onReceivedProtocal(DeviceInfo device, String protocal);
}
