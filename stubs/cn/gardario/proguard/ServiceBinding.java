package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class ServiceBinding implements java.io.Serializable {
	final LocalService service;
	final Class implementation;

	public ServiceBinding(LocalService service, Class implementation) {
		this.service = service;
		this.implementation = implementation;
	}
}
