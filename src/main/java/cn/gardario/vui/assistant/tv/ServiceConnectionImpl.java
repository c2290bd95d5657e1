/*
 * On connection, wraps the returned binder as a VoiceService and registers a freshly created
 * command callback with it.
 */
package cn.gardario.vui.assistant.tv;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class ServiceConnectionImpl implements ServiceConnection {
	final ServiceConnector manager;

	ServiceConnectionImpl(ServiceConnector manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// This must run first, because registerCallBack sends manager.callBack, which is null
		// until it is created here.
		manager.createCallBack();
		try {
			manager.voiceService = VoiceServiceStub.asVoiceService(binder);
			manager.voiceService.registerCallBack(manager.callBack);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
