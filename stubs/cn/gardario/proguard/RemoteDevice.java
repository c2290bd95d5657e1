package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class RemoteDevice extends DiscoveredDevice {

	public RemoteDevice(LocalDevice announced) {
		super(announced.identifier, announced.getIdentity(), announced.getDetails(),
				announced.getServices()[0], announced.host);
	}
}
