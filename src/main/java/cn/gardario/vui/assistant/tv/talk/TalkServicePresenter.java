package cn.gardario.vui.assistant.tv.talk;

import android.content.Context;
import android.content.Intent;

/**
 * Binds the talk service for its owner (the TvActionHelper) and holds its TalkController while
 * connected; the service sends onInitDone when it is ready.
 */
public class TalkServicePresenter {
	Context context;
	TalkController service;
	private TalkServiceConnection connection;

	public TalkServicePresenter(Context context) {
		this.context = context;
	}

	public void bind() {
		if (connection == null) {
			connection = new TalkServiceConnection(this);
			context.bindService(new Intent().setClassName(context,
					"cn.gardario.vui.assistant.tv.talk.TalkService"), connection,
					Context.BIND_AUTO_CREATE);
		}
	}

	public void unbind() {
		if (connection != null) {
			context.unbindService(connection);
			connection = null;
			service = null;
		}
	}

}
