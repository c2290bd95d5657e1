/*
 * The base binder for VoiceService: it unpacks incoming transactions and calls the subclass's
 * registerCallBack and isConnected. asVoiceService gives callers either the local object or a
 * proxy.
 */
package cn.gardario.vui.assistant.tv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VoiceServiceStub extends Binder implements VoiceService {

	private static final String DESCRIPTOR = "cn.gardario.vui.assistant.tv.IVoiceService";

	public static VoiceService asVoiceService(IBinder b) {
		if (b == null) {
			return null;
		}
		// When the binder lives in this process, this finds the object attached in the
		// constructor, so calls skip parceling; otherwise a proxy is built.
		IInterface iface = b.queryLocalInterface(DESCRIPTOR);
		if (iface != null && (iface instanceof VoiceService)) {
			return (VoiceService) iface;
		} else {
			return new VoiceServiceProxy(b);
		}
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	public VoiceServiceStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case 1:
			// Rejects parcels whose interface token differs from DESCRIPTOR.
			data.enforceInterface(DESCRIPTOR);
			VuiCallBack listener = VuiCallBackStub.asVuiCallBack(data
					.readStrongBinder());
			registerCallBack(listener);
			reply.writeNoException();
			break;
		case 2:
			data.enforceInterface(DESCRIPTOR);
			boolean ret = isConnected();
			reply.writeNoException();
			// Written after the no-exception marker, in the order the proxy reads them.
			reply.writeInt(ret ? 1 : 0);
			break;
		default:
			// Unknown codes go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		return true;
	}
}
