/*
 * Publishes this device as a local UPnP device under a name and vendor. start binds UpnpService,
 * and ServerServiceConnection creates and adds the device once the binder arrives. setParams
 * rebuilds the device under a new name, replacing every local device on the control point. stop
 * shuts the control point down and unbinds.
 */
package cn.gardario.proguard;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import cn.gardario.common.util.LogUtil;

import java.util.HashMap;
import java.util.UUID;

public class UpnpServer {
	
	ServiceListener listener;
	UpnpBinder binder;
	public static String defaultName = "";
	/**
	 * Static, so one random identifier is shared by all instances, and getService and every
	 * rebuilt device use the same UUID.
	 */
	private static final DeviceUuid uuid = new DeviceUuid(UUID.randomUUID());
	private Context context;
	String name;
	private String vendor;
	private HashMap params;
	private ServiceConnection connection;
	private boolean bound;

	public UpnpServer(Context context, String s) {
		name = "";
		connection = new ServerServiceConnection(this);
		this.context = context;
		vendor = s;
	}

	protected LocalDevice createDevice(String s) throws DescriptorException {
		LogUtil.d("UpnpServer", "createDevice name = " + s);
		DeviceIdentity deviceidentity = new DeviceIdentity("cn.gardario.cn", vendor, 1);
		DeviceDetails devicedetails = new DeviceDetails(Build.MODEL,
				new Manufacturer(Build.MANUFACTURER), new ServiceId(s, "yunzhishengupnp", "v1"));
		
		LocalService service = (new ServiceFactory()).create(cn.gardario.proguard.UpnpDeviceInfo.class);
		service.setBinding(new ServiceBinding(service, cn.gardario.proguard.UpnpDeviceInfo.class));
		return new LocalDevice(new DeviceIdentifier(uuid), deviceidentity, devicedetails,
				service);
	}

	/**
	 * Looks up the published device by the shared identifier and returns its service of the server
	 * type. Returns null when unbound or when nothing is published yet.
	 */
	protected LocalService getService() {
		LocalService service = null;
		if (binder != null) {
			LocalDevice localdevice = binder.getControlPoint().getLocalDevice(uuid, true);
			if (localdevice != null)
				service = (LocalService) localdevice.findService(new DeviceType("cn.gardario.cn",
						"GardaRioUpnpServer", 1));
		}
		return service;
	}

	public void start(ServiceListener servicelistener) {
		listener = servicelistener;
		bound = this.context.bindService(new Intent(this.context, UpnpService.class), connection,
				Context.BIND_AUTO_CREATE);
	}

	public void setParams(HashMap hashmap) {
		params = hashmap;
		// The name changes only when the map has a non-null NAME entry. With no binder yet, the
		// name is just stored for the connection to use when it binds.
		if(params != null && params.get("NAME") != null)
			name = (String)params.get("NAME");
		
		LogUtil.d("UpnpServer", "setMap name = " + name);
		if (binder != null) {
			ControlPoint controlpoint = binder.getControlPoint();
			controlpoint.removeLocalDevices();
			try {
				controlpoint.addDevice(createDevice(name));
			} catch (ValidationException e) {
				e.printStackTrace();
			} catch (SetupException e) {
				e.printStackTrace();
			} catch (DescriptorException e) {
				e.printStackTrace();
			}
		}
	}

	public void stop() {
		if (binder != null) {
			binder.getControlPoint().shutdown();
			binder = null;
		}
		// unbindService runs only if bindService returned true, and bound is cleared first so a
		// second stop does not unbind again.
		if (bound) {
			bound = false;
			this.context.unbindService(connection);
		}
	}
}
