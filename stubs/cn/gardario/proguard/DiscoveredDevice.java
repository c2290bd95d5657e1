package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class DiscoveredDevice implements java.io.Serializable {
	final DeviceIdentifier identifier;
	private DeviceIdentity identity;
	private DeviceDetails details;
	private DeviceService[] services;
	/** The address the device is reached at. */
	String host;

	public DiscoveredDevice(DeviceIdentifier identifier, DeviceIdentity identity,
			DeviceDetails details, DeviceService service, String host) {
		this.identifier = identifier;
		this.identity = identity;
		this.details = details;
		this.services = new DeviceService[] {service};
		this.host = host;
	}

	public boolean isReady() {
		return host != null && identity != null;
	}

	public DeviceIdentity getIdentity() {
		return identity;
	}

	public DeviceDetails getDetails() {
		return details;
	}

	public DeviceService[] getServices() {
		return services;
	}

	public DeviceService findService(DeviceType type) {
		for (int i = 0; i < services.length; i++) {
			if (services[i] != null && services[i].getServiceType().equals(type))
				return services[i];
		}
		return null;
	}
}
