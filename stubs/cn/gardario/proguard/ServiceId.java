package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class ServiceId implements java.io.Serializable {
	private String name;
	private String serviceName;
	private String version;

	public ServiceId(String name, String serviceName, String version) {
		this.name = name;
		this.serviceName = serviceName;
		this.version = version;
	}

	/** The device's friendly name. */
	public String getName() {
		return name;
	}
}
