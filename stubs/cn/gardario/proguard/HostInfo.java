package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class HostInfo {
	private DiscoveredDevice device;

	public HostInfo(DiscoveredDevice device) {
		this.device = device;
	}

	public DiscoveredDevice getSession() {
		return device;
	}

	/** The device's address. */
	@Override
	public String toString() {
		return device.host != null ? device.host : "";
	}
}
