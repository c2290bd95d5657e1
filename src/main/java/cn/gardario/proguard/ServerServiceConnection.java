/*
 * On binding, stores the binder in the UpnpServer. If no local service is published yet, it
 * creates a device under the server's current name and adds it to the control point. The listener
 * gets status 0 on success and 1 if creating or adding throws. When a service already exists, no
 * status is sent.
 */
package cn.gardario.proguard;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.gardario.common.util.LogUtil;

final class ServerServiceConnection implements ServiceConnection {

	ServerServiceConnection(UpnpServer upnpserver) {
		super();
		server = upnpserver;
	}

	@Override
	public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		server.binder = (UpnpBinder) ibinder;
		if (server.getService() == null) {
			try {
				LocalDevice localdevice = server.createDevice(server.name);
				server.binder.getControlPoint().addDevice(localdevice);
				server.getService();
				LogUtil.d("UpnpServer", "createDevice success");
				if (server.listener != null)
					server.listener.onStatus(0, null);
			} catch (Exception exception) {
				LogUtil.d("UpnpServer", "createDevice fail");
				if (server.listener != null)
					server.listener.onStatus(1, null);
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName componentname) {
		server.binder = null;
	}

	final UpnpServer server;
}
