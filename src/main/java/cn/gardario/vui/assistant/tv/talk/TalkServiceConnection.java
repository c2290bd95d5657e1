/*
 * Hands the talk presenter its remote service interface when the bind connects and clears it when
 * the service disconnects. The interface is stored and an init-done broadcast is sent only when
 * the presenter has a context and the lock settings check passes.
 */
package cn.gardario.vui.assistant.tv.talk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.assistant.util.LockSettings;

class TalkServiceConnection implements ServiceConnection {
	final TalkServicePresenter presenter;

	TalkServiceConnection(TalkServicePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder svc) {
		// When this check fails, presenter.service keeps its previous value and nothing is
		// broadcast.
		if (null != presenter.context && LockSettings.isYunyinLocked(presenter.context)) {
			presenter.service = TalkServiceStub.asInterface(svc);
			Intent talk = new Intent("cn.gardario.intent.talk.onInitDone");
			presenter.context.sendBroadcast(talk);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		LogUtil.d("TalkServicePresentor", "onServiceConnected");
		presenter.service = null;

	}

}
