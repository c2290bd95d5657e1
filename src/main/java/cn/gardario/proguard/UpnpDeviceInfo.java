/*
 * Class handed to ServiceFactory and ServiceBinding when UpnpServer builds its local service; both
 * flags start false.
 */
package cn.gardario.proguard;

import java.beans.PropertyChangeSupport;

public class UpnpDeviceInfo {
	private boolean available;
	private boolean enabled;
	private final PropertyChangeSupport propertyChangeSupport;

	public UpnpDeviceInfo() {
		available = false;
		enabled = false;
		propertyChangeSupport = new PropertyChangeSupport(this);
	}
}
