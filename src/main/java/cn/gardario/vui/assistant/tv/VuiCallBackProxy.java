/*
 * Sends onCommand across binder as transaction 1, carrying the callback descriptor and the command
 * string, and reads back a 0/1 consumed flag.
 */
package cn.gardario.vui.assistant.tv;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class VuiCallBackProxy implements VuiCallBack {
	private IBinder remote;

	VuiCallBackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public boolean onCommand(String cmd) throws RemoteException {
		boolean ret = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// This token must equal VuiCallBackStub's DESCRIPTOR, or enforceInterface there
			// throws.
			data.writeInterfaceToken("cn.gardario.vui.assistant.tv.IVuiVoiceCallBack");
			data.writeString(cmd);
			remote.transact(1, data, reply, 0);
			reply.readException();
			ret = (0 != reply.readInt());
		} finally {
			reply.recycle();
			data.recycle();
		}
		return ret;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}
}
