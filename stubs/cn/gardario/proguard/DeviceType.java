package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class DeviceType implements java.io.Serializable {
	final String namespace;
	final String type;

	public DeviceType(String namespace, String type) {
		this(namespace, type, 1);
	}

	public DeviceType(String namespace, String type, int version) {
		this.namespace = namespace;
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DeviceType && ((DeviceType) o).namespace.equals(namespace)
				&& ((DeviceType) o).type.equals(type);
	}

	@Override
	public int hashCode() {
		return type.hashCode();
	}
}
