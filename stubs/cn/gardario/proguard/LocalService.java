package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class LocalService extends DeviceService {
	ServiceBinding binding;

	public LocalService(DeviceType serviceType) {
		super(serviceType);
	}

	public void setBinding(ServiceBinding binding) {
		this.binding = binding;
	}
}
