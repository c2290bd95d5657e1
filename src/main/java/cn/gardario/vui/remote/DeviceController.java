package cn.gardario.vui.remote;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.vui.util.ControlKey;
import cn.gardario.vui.util.DeviceInfo;

/**
 * Devices are bound either directly or with an action name, and unbinding has the same two forms.
 * Pairing and unpairing both take an address plus a pin.
 */
public interface DeviceController {
    void bindDevice(DeviceInfo device);
    void bindDeviceWithName(DeviceInfo device, String action);
	void connect();
	void disconnect();
	void pairDevice(String address, String pin);
	void reportError(ErrorUtil e);
	void sendKey(ControlKey key);
	void unpairDevice(String address, String pin);
	void unbindDevice(DeviceInfo device);
	void unbindDeviceWithName(DeviceInfo device, String action);
}
