/*
 * Removes a device from the client's shared device list by the same HostInfo string key that
 * AddDeviceTask uses; a key that is not listed leaves the list unchanged.
 */
package cn.gardario.proguard;

final class RemoveDeviceTask implements Runnable {

	RemoveDeviceTask(DeviceListener devicelistener, DiscoveredDevice discovereddevice) {
		super();
		listener = devicelistener;
		device = discovereddevice;
	}

	@Override
	public void run() {
		HostInfo hostinfo = new HostInfo(device);
		listener.client.devices.remove(hostinfo.toString());
	}

	final DeviceListener listener;
	final DiscoveredDevice device;
}
