package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class ControlPointListener {

	public void localDeviceAdded(ControlPoint controlPoint, LocalDevice device) {
	}

	public void localDeviceRemoved(ControlPoint controlPoint, LocalDevice device) {
	}

	public void remoteDeviceAdded(ControlPoint controlPoint, RemoteDevice device) {
	}

	public void remoteDeviceUpdated(ControlPoint controlPoint, RemoteDevice device) {
	}

	public void remoteDeviceRemoved(ControlPoint controlPoint, RemoteDevice device) {
	}

	public void remoteDeviceDiscoveryFailed(ControlPoint controlPoint, RemoteDevice device,
			Exception e) {
	}
}
