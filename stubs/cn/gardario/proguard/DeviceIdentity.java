package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class DeviceIdentity implements java.io.Serializable {
	private String namespace;
	private String vendor;
	private int version;

	public DeviceIdentity(String namespace, String vendor, int version) {
		this.namespace = namespace;
		this.vendor = vendor;
		this.version = version;
	}

	public String getVendor() {
		return vendor;
	}
}
