package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class DeviceService implements java.io.Serializable {
	private DeviceType serviceType;

	public DeviceService(DeviceType serviceType) {
		this.serviceType = serviceType;
	}

	public DeviceType getServiceType() {
		return serviceType;
	}
}
