package cn.gardario.proguard;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class DescriptorException extends Exception {
	public DescriptorException(String message) {
		super(message);
	}
}
