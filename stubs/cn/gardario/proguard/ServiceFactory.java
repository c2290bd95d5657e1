package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class ServiceFactory {

	/** A service of the remote-control server type, served by implementation. */
	public LocalService create(Class implementation) {
		return new LocalService(new DeviceType("cn.gardario.cn", "GardaRioUpnpServer", 1));
	}
}
