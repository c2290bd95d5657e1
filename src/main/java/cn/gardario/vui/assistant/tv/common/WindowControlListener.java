package cn.gardario.vui.assistant.tv.common;

/**
 * What TvActionHelper tells the WindowService: timer, network and phone-remote events.
 */
public interface WindowControlListener {
	void onResetTimer();

	void onCancelTimer();

	void onNetworkStatus(boolean available);

	void onRemoteConnected();

	void onRemoteDisconnected();
}
