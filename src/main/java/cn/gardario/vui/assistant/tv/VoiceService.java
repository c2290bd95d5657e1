/*
 * A binder interface a client uses to register a command callback and to ask whether the phone
 * remote is connected.
 */
package cn.gardario.vui.assistant.tv;

import android.os.IInterface;
import android.os.RemoteException;

public interface VoiceService extends IInterface {
	public boolean isConnected() throws RemoteException;

	public void registerCallBack(VuiCallBack listener) throws RemoteException;
}
