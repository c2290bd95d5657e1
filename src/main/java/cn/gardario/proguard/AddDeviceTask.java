/*
 * Runs on its own thread for each device event, and decides whether to record the device in the
 * client's shared device list and report it through the client's callback. The device's key is the
 * string form of a HostInfo built from it. A device is taken only if that key is non-empty, the
 * device is ready, the key is not yet listed, and the device's session offers the client's device
 * type.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

final class AddDeviceTask implements Runnable {

	AddDeviceTask(DeviceListener devicelistener, DiscoveredDevice discovereddevice) {
		super();
		listener = devicelistener;
		device = discovereddevice;
	}

	@Override
	public void run() {
		HostInfo hostinfo = new HostInfo(device);
		DeviceService adeviceservice[] = hostinfo.getSession().getServices();
		if (hostinfo.toString().length() > 0 && device.isReady()
				&& !listener.client.devices.contains(hostinfo.toString())
				&& hostinfo.getSession().findService(listener.client.deviceType) != null) {
			// When the client's own vendor is the fixed vendor literal, any device that passes the
			// checks above is accepted. Otherwise the device's reported vendor must equal the
			// client's vendor or that same literal.
			if (listener.client.vendor.equals("CCC095D7")) {
				listener.client.devices.add(hostinfo.toString());
				if (listener.client.callback != null) {
					LogUtil.d("UpnpClient", "deviceAdded = " + hostinfo.toString() + ";ServiceType=" + adeviceservice[0].getServiceType() 
							+ ";Vendor = " + hostinfo.getSession().getIdentity().getVendor() + ";name = " + hostinfo.getSession().getDetails().getNameInfo().getName());
					// The shared params map has its NAME entry overwritten before each report, so
					// each callback sees the latest device name.
					listener.client.params.put("NAME", hostinfo.getSession().getDetails().getNameInfo().getName());
					listener.client.callback.onFound(6, hostinfo.toString(), listener.client.params);
				}
			} else if ((hostinfo.getSession().getIdentity().getVendor().equals(listener.client.vendor) || hostinfo.getSession().getIdentity().getVendor().equals("CCC095D7")) && !listener.client.devices.contains(hostinfo.toString())) {
				listener.client.devices.add(hostinfo.toString());
				if (listener.client.callback != null) {
					LogUtil.d("UpnpClient", "deviceAdded = " + hostinfo.toString() + ";Vendor = " + hostinfo.getSession().getIdentity().getVendor() + ";name = " + hostinfo.getSession().getDetails().getNameInfo().getName());
					listener.client.params.put("NAME", hostinfo.getSession().getDetails().getNameInfo().getName());
					listener.client.callback.onFound(6, hostinfo.toString(), listener.client.params);
				}
			}
		}
	}

	final DeviceListener listener;
	final DiscoveredDevice device;
}
