/*
 * A client-side proxy that marshals VoiceService calls into binder transactions. Its codes 1 and 2
 * and its descriptor must match VoiceServiceStub.onTransact.
 */
package cn.gardario.vui.assistant.tv;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class VoiceServiceProxy implements VoiceService {

	private static final String DESCRIPTOR = "cn.gardario.vui.assistant.tv.IVoiceService";
	private IBinder remote;

	VoiceServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public void registerCallBack(VuiCallBack listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// A null listener is sent as a null binder, which the stub turns back into null.
			data.writeStrongBinder((listener != null ? listener.asBinder()
					: null));
			remote.transact(1, data, reply, 0);
			// Rethrows any exception the remote side wrote into the reply.
			reply.readException();
		} finally {
			// Parcels come from a shared pool and are returned even if transact throws.
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public boolean isConnected() throws RemoteException {
		boolean ret = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(2, data, reply, 0);
			reply.readException();
			// The stub writes 1 for true and 0 for false.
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
