/*
 * The base binder for VuiCallBack. Transaction 1 reads a command string, calls the subclass's
 * onCommand and replies 1 if the command was consumed, else 0. asVuiCallBack wraps a binder as
 * either the local object or a proxy.
 */
package cn.gardario.vui.assistant.tv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VuiCallBackStub extends Binder implements VuiCallBack {
	private final static String DESCRIPTOR = "cn.gardario.vui.assistant.tv.IVuiVoiceCallBack";

	public static VuiCallBack asVuiCallBack(IBinder b) {
		if (b == null)
			return null;
		// For a same-process binder this returns the attached stub itself, so onCommand runs
		// directly without parceling.
		IInterface obj = b.queryLocalInterface(DESCRIPTOR);
		if (obj != null && (obj instanceof VuiCallBack)) {
			return (VuiCallBack) obj;
		} else {
			return new VuiCallBackProxy(b);
		}
	}

	public VuiCallBackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flag)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case 1:
			data.enforceInterface(DESCRIPTOR);
			boolean consumed = onCommand(data.readString());
			reply.writeNoException();
			reply.writeInt(consumed?1:0);
			return true;
		default:
			return super.onTransact(code, data, reply, flag);
		}
	}
}
