/*
 * Turns control point device events into work on the client's shared device list, starting a new
 * thread per event with AddDeviceTask or RemoveDeviceTask. Added and updated devices go to
 * addDevice; removals and failed remote discovery go to removeDevice.
 */
package cn.gardario.proguard;

public class DeviceListener extends ControlPointListener {

	final UpnpClient client;

	protected DeviceListener(UpnpClient upnpclient) {
		super();
		client = upnpclient;
	}

	/**
	 * The threads are not ordered, so an add and a remove for the same device may finish in either
	 * order. A repeat add from an update is dropped by AddDeviceTask's duplicate check.
	 */
	public void addDevice(DiscoveredDevice discovereddevice) {
		(new Thread(new AddDeviceTask(this, discovereddevice))).start();
	}

	@Override
	public void localDeviceAdded(ControlPoint controlpoint, LocalDevice localdevice) {
		addDevice(localdevice);
	}

	@Override
	public void remoteDeviceAdded(ControlPoint controlpoint, RemoteDevice remotedevice) {
		addDevice(remotedevice);
	}

	@Override
	public void remoteDeviceDiscoveryFailed(ControlPoint controlpoint, RemoteDevice remotedevice, Exception exception) {
		removeDevice(remotedevice);
	}

	public void removeDevice(DiscoveredDevice discovereddevice) {
		(new Thread(new RemoveDeviceTask(this, discovereddevice))).start();
	}

	@Override
	public void localDeviceRemoved(ControlPoint controlpoint, LocalDevice localdevice) {
		removeDevice(localdevice);
	}

	@Override
	public void remoteDeviceUpdated(ControlPoint controlpoint, RemoteDevice remotedevice) {
		addDevice(remotedevice);
	}

	@Override
	public void remoteDeviceRemoved(ControlPoint controlpoint, RemoteDevice remotedevice) {
		removeDevice(remotedevice);
	}
}
