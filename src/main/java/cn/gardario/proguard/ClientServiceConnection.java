/*
 * On connection, stores the binder in the UpnpClient and registers the client's device listener
 * with the control point. On disconnection, clears the binder, so the client skips its control
 * point calls until it binds again.
 */
package cn.gardario.proguard;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.gardario.common.util.LogUtil;

final class ClientServiceConnection implements ServiceConnection {

	ClientServiceConnection(UpnpClient upnpclient) {
		super();
		client = upnpclient;
	}

	@Override
	public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		LogUtil.d("UpnpClient", "onServiceConnected");
		client.binder = (UpnpBinder) ibinder;
		client.binder.getControlPoint().addListener(client.listener);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentname) {
		client.binder = null;
	}

	final UpnpClient client;
}
