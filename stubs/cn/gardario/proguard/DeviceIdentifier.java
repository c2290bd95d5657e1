package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class DeviceIdentifier implements java.io.Serializable {
	final DeviceUuid uuid;

	public DeviceIdentifier(DeviceUuid uuid) {
		this.uuid = uuid;
	}
}
