package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class DeviceDetails implements java.io.Serializable {
	private String model;
	private Manufacturer manufacturer;
	private ServiceId nameInfo;

	public DeviceDetails(String model, Manufacturer manufacturer, ServiceId nameInfo) {
		this.model = model;
		this.manufacturer = manufacturer;
		this.nameInfo = nameInfo;
	}

	public ServiceId getNameInfo() {
		return nameInfo;
	}
}
