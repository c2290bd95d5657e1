package cn.gardario.proguard;

import android.os.Binder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stands in for the UPnP service's binder: its control point and an executor for actions.
 */
public class UpnpBinder extends Binder {
	private ControlPoint controlPoint = new ControlPoint();
	private Executor executor = Executors.newSingleThreadExecutor();

	public ControlPoint getControlPoint() {
		return controlPoint;
	}

	public Executor getExecutor() {
		return executor;
	}
}
