package cn.gardario.vui.assistant.tv.talk;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the talk service's binder into its TalkController. The service runs in the app's own
 * process, so the binder is always the local one.
 */
final class TalkServiceStub {

	static TalkController asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface iface = binder.queryLocalInterface(TalkController.DESCRIPTOR);
		return iface instanceof TalkController ? (TalkController) iface : null;
	}
}
