package cn.gardario.proguard;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stands in for the UPnP stack's Android service: each binding gets its own control point (see
 * ControlPoint for how devices are found).
 */
public class UpnpService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new UpnpBinder();
	}
}
