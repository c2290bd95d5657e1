package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

/**
 * Passes each session answer of a SessionCenter to its listener; a session that finishes is no
 * longer the current one.
 */
final class SessionCallback implements SessionCallback2 {
	final SessionCenter center;

	SessionCallback(SessionCenter center) {
		this.center = center;
	}

	@Override
	public void onProtocol(String responseProtocal, String service, String code) {
		if (center.sessionListener != null)
			center.sessionListener.onProtocol(responseProtocal, service, code);
	}

	@Override
	public void onFinish() {
		LogUtil.d("SessionCenter", "session finished");
		center.currentSession = null;
	}
}
