package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the UPnP stack's control point. The stack can't be had, so the "network" is this
 * process: devices added at any control point are announced to the listeners of every control
 * point, and a search (AdvertiseAction) reports the matching ones as remote devices.
 */
public class ControlPoint {
	private static final List points = new ArrayList();
	private List localDevices = new ArrayList();
	private List listeners = new ArrayList();

	public ControlPoint() {
		synchronized (points) {
			points.add(this);
		}
	}

	private static List allPoints() {
		synchronized (points) {
			return new ArrayList(points);
		}
	}

	public synchronized void addListener(ControlPointListener listener) {
		listeners.add(listener);
	}

	private synchronized List listeners() {
		return new ArrayList(listeners);
	}

	public void addDevice(LocalDevice device) throws ValidationException, SetupException {
		if (device == null)
			throw new ValidationException("no device");
		synchronized (this) {
			localDevices.add(device);
		}
		List all = allPoints();
		for (int i = 0; i < all.size(); i++) {
			ControlPoint point = (ControlPoint) all.get(i);
			List ls = point.listeners();
			for (int j = 0; j < ls.size(); j++)
				((ControlPointListener) ls.get(j)).localDeviceAdded(point, device);
		}
	}

	public synchronized LocalDevice getLocalDevice(DeviceUuid uuid, boolean rootOnly) {
		for (int i = 0; i < localDevices.size(); i++) {
			LocalDevice device = (LocalDevice) localDevices.get(i);
			if (device.identifier.uuid.equals(uuid))
				return device;
		}
		return null;
	}

	public void removeLocalDevices() {
		List removed;
		synchronized (this) {
			removed = new ArrayList(localDevices);
			localDevices.clear();
		}
		List all = allPoints();
		for (int i = 0; i < all.size(); i++) {
			ControlPoint point = (ControlPoint) all.get(i);
			List ls = point.listeners();
			for (int j = 0; j < ls.size(); j++) {
				for (int k = 0; k < removed.size(); k++)
					((ControlPointListener) ls.get(j)).localDeviceRemoved(point, (LocalDevice) removed.get(k));
			}
		}
	}

	/** Nothing remote is cached here. */
	public void removeRemoteDevices() {
	}

	/**
	 * Reports every announced device of the type to this point's listeners.
	 */
	void search(DeviceType type) {
		List all = allPoints();
		List ls = listeners();
		for (int i = 0; i < all.size(); i++) {
			List devices;
			ControlPoint point = (ControlPoint) all.get(i);
			synchronized (point) {
				devices = new ArrayList(point.localDevices);
			}
			for (int k = 0; k < devices.size(); k++) {
				LocalDevice device = (LocalDevice) devices.get(k);
				if (device.findService(type) == null)
					continue;
				for (int j = 0; j < ls.size(); j++)
					((ControlPointListener) ls.get(j)).remoteDeviceAdded(this, new RemoteDevice(device));
			}
		}
	}

	/** Stops listening. */
	public synchronized void stop() {
		listeners.clear();
	}

	public void shutdown() {
		removeLocalDevices();
		stop();
		synchronized (points) {
			points.remove(this);
		}
	}

	static List controlPoints() {
		return allPoints();
	}
}
