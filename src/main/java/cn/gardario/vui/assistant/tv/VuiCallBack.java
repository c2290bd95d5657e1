/*
 * A binder interface that delivers a command string and returns whether it was consumed.
 */
package cn.gardario.vui.assistant.tv;

import android.os.IInterface;
import android.os.RemoteException;

public interface VuiCallBack extends IInterface {
	boolean onCommand(String cmd) throws RemoteException;
}
