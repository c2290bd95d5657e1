/*
 * Discovers UPnP devices of a fixed device type and reports matches through an IpCallback. The
 * constructor binds UpnpService. Once ClientServiceConnection attaches the binder and the
 * listener, start clears the known devices, drops remote devices from the control point and runs
 * an advertise action for the type. Until then the binder is null, so start only clears the list
 * and stop does nothing.
 */
package cn.gardario.proguard;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import cn.gardario.common.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpnpClient {

	UpnpBinder binder;
	String vendor;
	IpCallback callback;
	DeviceListener listener;
	DeviceType deviceType;
	List devices;
	HashMap params;
	private Context context;
	private ServiceConnection connection;

	public UpnpClient(Context context, String s) {
		listener = new DeviceListener(this);
		devices = new ArrayList();
		connection = new ClientServiceConnection(this);
		LogUtil.d("UpnpClient", "UpnpClient verdor = " + s);
		params = new HashMap();
		this.context = context;
		vendor = s;
		deviceType = new DeviceType("cn.gardario.cn", "GardaRioUpnpServer");
		this.context.bindService(new Intent(this.context, UpnpService.class), connection, Context.BIND_AUTO_CREATE);
	}

	public void start() {
		LogUtil.d("UpnpClient", "UpnpClient start");
		devices.clear();
		if (binder != null) {
			binder.getControlPoint().removeRemoteDevices();
			binder.getExecutor().execute(new AdvertiseAction(deviceType));
		}
	}

	public void setCallback(IpCallback ipcallback) {
		callback = ipcallback;
	}

	public void stop() {
		if (binder != null)
			binder.getControlPoint().stop();
	}

}
