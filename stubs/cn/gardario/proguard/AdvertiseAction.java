package cn.gardario.proguard;

import java.util.List;

/**
 * Stands in for the UPnP stack's search action: this process's control points search the
 * loopback for devices of the type (see ControlPoint).
 */
public class AdvertiseAction implements Runnable {
	private DeviceType type;

	public AdvertiseAction(DeviceType type) {
		this.type = type;
	}

	@Override
	public void run() {
		List points = ControlPoint.controlPoints();
		for (int i = 0; i < points.size(); i++)
			((ControlPoint) points.get(i)).search(type);
	}
}
